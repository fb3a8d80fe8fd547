package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * Fields are assigned directly from here. The quoted names must match NamesettingActivity's
 * fields.
 */
public class NamesettingActivity_ViewBinding implements Unbinder {
  public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
    target.editName = b_2.b(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.btnComplete = b_2.b(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
