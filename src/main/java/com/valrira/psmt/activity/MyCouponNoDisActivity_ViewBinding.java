/*
 * Copies the coupon screen's top bar and list views from the inflated layout into the activity's
 * public fields, looking each one up by resource id and expected type. unbind does nothing, so the
 * fields keep their references.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class MyCouponNoDisActivity_ViewBinding implements Unbinder{
    public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target, View source) {
        target.topBar = ViewFinder.findViewAsType(source, R.id.topbar_my_coupon_no_dis, "field 'topBar'", TopBar.class);
        target.rvMycoupon = ViewFinder.findViewAsType(source, R.id.rv_my_coupon_no_dis, "field 'rvMycoupon'", RecyclerView.class);
    }
    @Override
    public void unbind() {
    }
}
