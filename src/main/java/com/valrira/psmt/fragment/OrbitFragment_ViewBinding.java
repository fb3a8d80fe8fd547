/*
 * Fills OrbitFragment's nine view fields from its inflated layout when constructed. Each lookup is
 * required, so a missing id or a mismatched view type throws, with the quoted field name in the
 * message.
 */
package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class OrbitFragment_ViewBinding implements Unbinder {
  /**
   * Writes to target's public fields. source must be the view that OrbitFragment.createView
   * inflated from fragment_orbit.
   */
  public OrbitFragment_ViewBinding(OrbitFragment target, View source) {
    target.ivVipInfo = Utils.findRequiredViewAsType(source, R.id.iv_vip_info, "field 'ivVipInfo'", ImageView.class);
    target.rlVipInfo = Utils.findRequiredViewAsType(source, R.id.rl_vip_info, "field 'rlVipInfo'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvVipDays = Utils.findRequiredViewAsType(source, R.id.tv_vip_days, "field 'tvVipDays'", TextView.class);
    target.tvRenewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.ivVideoStatistics = Utils.findRequiredViewAsType(source, R.id.iv_video_statistics, "field 'ivVideoStatistics'", ImageView.class);
    target.ivQuestionStatistics = Utils.findRequiredViewAsType(source, R.id.iv_question_statistics, "field 'ivQuestionStatistics'", ImageView.class);
    target.rvVipCourse = Utils.findRequiredViewAsType(source, R.id.rv_vip_course, "field 'rvVipCourse'", RecyclerView.class);
  }
  /**
   * Does nothing, so the target keeps its view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
