/*
 * Binds PhoneSettingActivity's top bar, phone and captcha inputs, send and bind buttons, and
 * current-number label by id from the given root view.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
    // Each lookup throws if the id is absent or the view is of another class, and the quoted text
    // names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EditText.class);
    target.editCaptcha = Utils.findRequiredViewAsType(source, R.id.edit_captcha, "field 'editCaptcha'", EditText.class);
    target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", Button.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.tvCurPhone = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone, "field 'tvCurPhone'", TextView.class);
  }

  /**
   * This method is empty, so the bound fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
