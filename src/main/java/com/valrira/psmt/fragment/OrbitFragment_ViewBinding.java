package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

public class OrbitFragment_ViewBinding implements Unbinder {
  /**
   * Fills every OrbitFragment view field from source by resource id. Each quoted string names its
   * field, so renaming a field or a layout id needs this line changed to match.
   */
  public OrbitFragment_ViewBinding(OrbitFragment target, View source) {
    target.ivVipInfo = b_2.b(source, R.id.iv_vip_info, "field 'ivVipInfo'", ImageView.class);
    target.rlVipInfo = b_2.b(source, R.id.rl_vip_info, "field 'rlVipInfo'", RelativeLayout.class);
    target.ivAvatar = b_2.b(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNick = b_2.b(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvVipDays = b_2.b(source, R.id.tv_vip_days, "field 'tvVipDays'", TextView.class);
    target.tvRenewal = b_2.b(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.ivVideoStatistics = b_2.b(source, R.id.iv_video_statistics, "field 'ivVideoStatistics'", ImageView.class);
    target.ivQuestionStatistics = b_2.b(source, R.id.iv_question_statistics, "field 'ivQuestionStatistics'", ImageView.class);
    target.rvVipCourse = b_2.b(source, R.id.rv_vip_course, "field 'rvVipCourse'", RecyclerView.class);
  }
}
