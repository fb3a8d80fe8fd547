/*
 * Binds UseCouponActivity's back icon, view pager and tab layout from the given source view into
 * its public fields. Each is looked up by id as a required view of the stated type. No listeners
 * are set, and unbind clears nothing.
 */
package com.valrira.psmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class UseCouponActivity_ViewBinding implements Unbinder {
  public UseCouponActivity_ViewBinding(UseCouponActivity target, View source) {
    target.itvBack = ViewFinder.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.vpUseCoupon = ViewFinder.findRequiredViewAsType(source, R.id.vp_use_coupon, "field 'vpUseCoupon'", ViewPager.class);
    target.tlUseCoupon = ViewFinder.findRequiredViewAsType(source, R.id.tl_use_coupon, "field 'tlUseCoupon'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
