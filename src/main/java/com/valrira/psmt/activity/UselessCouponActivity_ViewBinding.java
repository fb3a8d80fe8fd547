/*
 * Binds UselessCouponActivity's top bar, its tvNomre text view and the coupon RecyclerView by id,
 * each as a required view of the stated type. It sets no listeners, and unbind clears nothing, so
 * the fields stay set.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class UselessCouponActivity_ViewBinding implements Unbinder {
  public UselessCouponActivity_ViewBinding(UselessCouponActivity target, View source) {
    target.topBar = ViewFinder.findRequiredViewAsType(source, R.id.topbar_my_coupon, "field 'topBar'", TopBar.class);
    target.tvNomre = ViewFinder.findRequiredViewAsType(source, R.id.tv_my_coupon_nomore_inactivity, "field 'tvNomre'", TextView.class);
    target.rvMyCoupon = ViewFinder.findRequiredViewAsType(source, R.id.rv_my_coupon_inactivity, "field 'rvMyCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
