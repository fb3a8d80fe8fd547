/*
 * Fills the five view fields of a VIP package row holder from its inflated item view. Butter Knife
 * finds it by the holder's binary name when RvVipPackageAdapter.ViewHolder binds itself. Any
 * required view that is missing makes binding fail.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvVipPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvVipPackageAdapter$ViewHolder_ViewBinding(RvVipPackageAdapter.ViewHolder viewholder, View source) {
        viewholder.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
        viewholder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        viewholder.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        // The old price text and its strike-through view sit side by side; the adapter measures
        // this container to size the line.
        viewholder.llOldPrice = Utils.findRequiredViewAsType(source, R.id.ll_old_price, "field 'llOldPrice'", LinearLayout.class);
        viewholder.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    }
    @Override
    public void unbind() {
    }
}
