/*
 * The constructor fills each of the four fields by looking up its id under source and casting the
 * view to the given type. A missing view or a wrong type fails during construction, and the quoted
 * text names the field in that failure.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

/**
 * Fills the four view fields of RestPasswordActivity from layout activity_resetpsd. The quoted
 * names are the fields they fill; unbind() leaves them assigned.
 */
public class RestPasswordActivity_ViewBinding implements Unbinder {
  /**
   * source must be the root containing the activity_resetpsd views; all four are required, and
   * none is optional.
   */
  public RestPasswordActivity_ViewBinding(RestPasswordActivity target, View source) {
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
