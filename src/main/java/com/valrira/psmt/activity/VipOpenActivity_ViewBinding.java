/*
 * Fills the activity's public view fields by looking up each layout id under the given root view
 * and casting the result to the field's type. VipOpenActivity's initData and setListener use these
 * fields, so this constructor must run before them.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

public class VipOpenActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup fails with the quoted field description if the id is absent or the view has
   * another type, so a layout mismatch shows up at bind time instead of as a later null.
   */
  public VipOpenActivity_ViewBinding(final VipOpenActivity target, View source) {
     target.tvVipOpenTop = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_top, "field 'tvVipOpenTop'", ImageView.class);
     target.tvVipOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_time, "field 'tvVipOpenTime'", TextView.class);
     target.tvVipOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_open_price, "field 'tvVipOpenPrice'", TextView.class);
     target.itvWxpay = Utils.findRequiredViewAsType(source, R.id.itv_wxpay, "field 'itvWxpay'", IconTextView.class);
     target.ivWxpayCheck = Utils.findRequiredViewAsType(source, R.id.iv_wxpay_check, "field 'ivWxpayCheck'", ImageView.class);
     target.rlWxpay = Utils.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
     target.itvAlipay = Utils.findRequiredViewAsType(source, R.id.itv_alipay, "field 'itvAlipay'", IconTextView.class);
     target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
     target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
     target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
