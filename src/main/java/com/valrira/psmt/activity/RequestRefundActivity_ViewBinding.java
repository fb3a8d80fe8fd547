/*
 * Fills RequestRefundActivity's reason input and submit button by id lookup in the constructor;
 * unbind leaves both fields set.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RequestRefundActivity_ViewBinding implements Unbinder {

  public RequestRefundActivity_ViewBinding(RequestRefundActivity activity, View source) {

    activity.editReason = ViewFinder.findViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    activity.btnCommit = ViewFinder.findViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
  }

}
