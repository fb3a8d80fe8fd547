/*
 * Binds the nickname screen's edit box and complete button to NickSettingActivity's fields;
 * ButterKnife throws if either id is missing or holds another view class.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class NickSettingActivity_ViewBinding implements Unbinder {
  public NickSettingActivity_ViewBinding(NickSettingActivity target, View source) {
    target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
