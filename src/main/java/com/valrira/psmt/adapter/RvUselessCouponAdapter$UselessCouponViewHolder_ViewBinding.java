/*
 * Connects the four views of an expired coupon row (name, type, time and the button) to the
 * holder's fields by their rvitem ids, and nulls them on unbind. Calling unbind twice throws
 * because the target is cleared on the first call.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvUselessCouponAdapter$UselessCouponViewHolder_ViewBinding implements Unbinder {

    private com.valrira.psmt.adapter.RvUselessCouponAdapter.UselessCouponViewHolder target;

    /**
     * The source view is the my_coupon_recycle_item row inflated in
     * RvUselessCouponAdapter.onCreateViewHolder, reached through ButterKnife.bind in the holder
     * constructor.
     */
    public RvUselessCouponAdapter$UselessCouponViewHolder_ViewBinding(com.valrira.psmt.adapter.RvUselessCouponAdapter.UselessCouponViewHolder target, View source) {
        this.target = target;

        target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_rvitem_name, "field 'tvName'", TextView.class);
        target.tvType = ViewFinder.findRequiredViewAsType(source, R.id.tv_rvitem_type, "field 'tvType'", TextView.class);
        target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_rvitem_time, "field 'tvTime'", TextView.class);
        target.btnUse = ViewFinder.findRequiredViewAsType(source, R.id.btn_rvitem_use, "field 'btnUse'", Button.class);
    }

    @Override
    public void unbind() {
        com.valrira.psmt.adapter.RvUselessCouponAdapter.UselessCouponViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvType = null;
        target.tvTime = null;
        target.btnUse = null;
    }
}
