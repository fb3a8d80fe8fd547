/*
 * Binds the cancel icon, the phone and SMS inputs, the send-code label and the bind button into
 * BindAccoutOrNotActivity's public fields by id. findRequiredViewAsType throws, naming the quoted
 * field, when a view is missing or has the wrong type. unbind has an empty body and leaves the
 * fields set.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class BindAccoutOrNotActivity_ViewBinding implements Unbinder {
    public BindAccoutOrNotActivity_ViewBinding(BindAccoutOrNotActivity target, View view) {
      target.ivCancel = Utils.findRequiredViewAsType(view,R.id.iv_cancel,"field 'ivCancel'",ImageView.class);
      target.etPhone = Utils.findRequiredViewAsType(view,R.id.et_phone,"field 'etPhone'",EditText.class);
      target.etSms = Utils.findRequiredViewAsType(view,R.id.et_sms,"field 'etSms'",EditText.class);
      target.tvSms = Utils.findRequiredViewAsType(view,R.id.tv_sms,"field 'tvSms'",TextView.class);
      target.tvBind = Utils.findRequiredViewAsType(view,R.id.tv_bind,"field 'tvBind'",TextView.class);
    }

    @Override
    public void unbind() {
    }
}
