/*
 * Binds MyCouponFragment's rvMyCoupon to rv_my_coupon under the given view, throwing if that view
 * is missing; unbind does nothing.
 */
package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View view) {
    target.rvMyCoupon = Utils.findRequiredViewAsType(view, R.id.rv_my_coupon, "field 'rvMyCoupon'", RecyclerView.class);
  }
  @Override
  public void unbind() {
  }
}
