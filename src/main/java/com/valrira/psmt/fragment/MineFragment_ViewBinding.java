/*
 * Binds MineFragment's view fields to the inflated layout. The constructor looks up each id under
 * the given root view and assigns the result to the matching public field, so it must run before
 * any code in MineFragment touches those fields.
 */
package com.valrira.psmt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment_ViewBinding(MineFragment target, View view) {
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so layout ids and field types must stay in step.
    target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(view, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.llMyCourse = Utils.findRequiredViewAsType(view, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
    target.rlQuestionbank = Utils.findRequiredViewAsType(view, R.id.rl_questionbank, "field 'rlQuestionbank'", RelativeLayout.class);
    target.rlMyCoupon = Utils.findRequiredViewAsType(view, R.id.rl_my_coupon, "field 'rlMyCoupon'", RelativeLayout.class);
    target.ivMyOrder = Utils.findRequiredViewAsType(view, R.id.iv_my_order, "field 'ivMyOrder'", ImageView.class);
    target.rlMyOrder = Utils.findRequiredViewAsType(view, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    target.ivContactUs = Utils.findRequiredViewAsType(view, R.id.iv_contact_us, "field 'ivContactUs'", ImageView.class);
    target.rlContactUs = Utils.findRequiredViewAsType(view, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
    target.ivVipOrder = Utils.findRequiredViewAsType(view, R.id.iv_vip_order, "field 'ivVipOrder'", ImageView.class);
    target.rlVipOrder = Utils.findRequiredViewAsType(view, R.id.rl_vip_order, "field 'rlVipOrder'", RelativeLayout.class);
    target.rlMyWallet = Utils.findRequiredViewAsType(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    // Lookups go by id alone: here the id iv_mine_find_more feeds ivFindMore, and further down
    // tv_contract_unread_num feeds tvContracUnreadNum.
    target.ivFindMore = Utils.findRequiredViewAsType(view, R.id.iv_mine_find_more, "field 'ivFindMore'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rlCashBack = Utils.findRequiredViewAsType(view, R.id.rl_cash_back, "field 'rlCashBack'", RelativeLayout.class);
    target.llVip = Utils.findRequiredViewAsType(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.tvContracUnreadNum = Utils.findRequiredViewAsType(view, R.id.tv_contract_unread_num, "field 'tvContracUnreadNum'", TextView.class);
  }
  /**
   * unbind does nothing, so the fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
