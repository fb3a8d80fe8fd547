/*
 * Assigns MyVipActivity's six view fields from the inflated layout, pairing each field with its
 * resource id.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class MyVipActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup through ButterKnife's required-view helper throws an IllegalStateException naming
   * the field if the id is absent from source or its view is not of the requested class.
   */
  public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.tvLimitTips = Utils.findRequiredViewAsType(source, R.id.tv_limit_tips, "field 'tvLimitTips'", TextView.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
