/*
 * Binds the views of the ads screen into AdsActivity's public fields, looking each one up in the
 * given root view by its id. Utils.findRequiredViewAsType throws when the id is missing or the
 * view has the wrong type, and the quoted field name is used in that error message. unbind has an
 * empty body, so the fields keep their views afterwards.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class AdsActivity_ViewBinding implements Unbinder {
  public AdsActivity_ViewBinding(final AdsActivity target, View view) {
      target.rvAds = Utils.findRequiredViewAsType(view,R.id.rv_ads,"field 'rvAds'",RecyclerView.class);
      target.tvNoAds = Utils.findRequiredViewAsType(view,R.id.tv_no_ads,"field 'tvNoAds'",TextView.class);
      target.rlNoAds = Utils.findRequiredViewAsType(view,R.id.rl_no_ads,"field 'rlNoAds'",RelativeLayout.class);
      target.activityAds = Utils.findRequiredViewAsType(view,R.id.activity_ads,"field 'activityAds'",FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
