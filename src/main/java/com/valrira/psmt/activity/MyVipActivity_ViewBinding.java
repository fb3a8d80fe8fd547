package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * Assigns the target's fields directly, so they must stay non-private. unbind does nothing, so the
 * fields keep their views.
 */
public class MyVipActivity_ViewBinding implements Unbinder {
  public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
    // Each quoted name must match a field of MyVipActivity.
    target.ivAvatar = b_2.b(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserNick = b_2.b(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.tvLimitTips = b_2.b(source, R.id.tv_limit_tips, "field 'tvLimitTips'", TextView.class);
    target.tvTimeLeft = b_2.b(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.tvBottomTips = b_2.b(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
    target.tvRenew = b_2.b(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
