/*
 * Fills the four public view fields of a coupon row holder by looking up each child of the row
 * view by id and expected type, giving the field name as the description for lookup failures.
 * unbind is empty, so the holder keeps its view references after unbinding.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvMyCouponNoDisAdapter$MyCouponViewHolder_ViewBinding implements Unbinder {
    public RvMyCouponNoDisAdapter$MyCouponViewHolder_ViewBinding(RvMyCouponNoDisAdapter.MyCouponViewHolder holder,
            View source) {
        holder.tvName = ViewFinder.findViewAsType(source, R.id.tv_rvitem_name, "field 'tvName'", TextView.class);
        holder.tvType = ViewFinder.findViewAsType(source, R.id.tv_rvitem_type, "field 'tvType'", TextView.class);
        holder.tvTime = ViewFinder.findViewAsType(source, R.id.tv_rvitem_time, "field 'tvTime'", TextView.class);
        holder.btnUse = ViewFinder.findViewAsType(source, R.id.btn_rvitem_use, "field 'btnUse'", Button.class);
    }
    @Override
    public void unbind() {
    }
}
