/*
 * Fills AddAccountActivity's six public view fields from the activity_add_account ids.
 * Utils.findRequiredViewAsType throws, naming the field, if an id is absent or a view has another
 * class. So the layout and these casts must be changed together.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class AddAccountActivity_ViewBinding implements Unbinder {
  public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.tvBindSure = Utils.findRequiredViewAsType(source, R.id.tv_bind_sure, "field 'tvBindSure'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
  }

  /**
   * Nothing is released, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
