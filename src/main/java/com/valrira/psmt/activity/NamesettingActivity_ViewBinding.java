/*
 * Binds the name screen's edit box and complete button to NamesettingActivity's fields; a missing
 * or mismatched view makes ButterKnife throw at binding time.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class NamesettingActivity_ViewBinding implements Unbinder {
  public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
