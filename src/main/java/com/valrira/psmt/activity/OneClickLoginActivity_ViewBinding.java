/*
 * Assigns seventeen view fields of OneClickLoginActivity from its inflated layout. They cover the
 * phone entry and login button, the agreement and policy texts with the consent checkbox, the QQ
 * and WeChat icons, and a group of cooperate views. Each assignment pairs a field with a resource
 * id, and the field types must match the requested view classes.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class OneClickLoginActivity_ViewBinding implements Unbinder {
  public OneClickLoginActivity_ViewBinding(OneClickLoginActivity target, View source) {
    // Lookups run in order; the first missing or mis-typed view throws from ButterKnife, and the
    // fields after it stay unassigned.
    target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
    // The logo is found under the id imageView2, which does not follow the field's name, so
    // renaming that id in the layout means changing it here too.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'ivLogo'", ImageView.class);
    target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    // The checkbox id carries a user prefix that the field name drops.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbAgreement'", CheckBox.class);
    target.ivQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQQ'", ImageView.class);
    target.ivQQCenter = Utils.findRequiredViewAsType(source, R.id.iv_qq_center, "field 'ivQQCenter'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivCooperate = Utils.findRequiredViewAsType(source, R.id.iv_cooperate, "field 'ivCooperate'", ImageView.class);
    target.tvCooperate = Utils.findRequiredViewAsType(source, R.id.tv_cooperate, "field 'tvCooperate'", TextView.class);
    target.llCooperate = Utils.findRequiredViewAsType(source, R.id.ll_cooperate, "field 'llCooperate'", LinearLayout.class);
    target.llCooperateClick = Utils.findRequiredViewAsType(source, R.id.ll_cooperate_click, "field 'llCooperateClick'", LinearLayout.class);
    target.rlCooperate = Utils.findRequiredViewAsType(source, R.id.rl_cooperate, "field 'rlCooperate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
