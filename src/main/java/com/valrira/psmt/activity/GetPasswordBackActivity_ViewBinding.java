/*
 * Looks up the back icon, the phone number text, the verification box, the next-step button and
 * the SMS resend button in the password-recovery layout. Each is assigned to the matching activity
 * field, cast to its declared type. A missing id or a wrong type makes findRequiredViewAsType
 * throw, naming the field. unbind clears nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.VerificationBoxView;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class GetPasswordBackActivity_ViewBinding implements Unbinder {
    public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity getPasswordBackActivity, View view) {
        getPasswordBackActivity.itvBack = Utils.findRequiredViewAsType(view, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        getPasswordBackActivity.tvPhoneNumber = Utils.findRequiredViewAsType(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        getPasswordBackActivity.vbVerification = Utils.findRequiredViewAsType(view, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
        getPasswordBackActivity.tvNextStep = Utils.findRequiredViewAsType(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        getPasswordBackActivity.btnSendsms = Utils.findRequiredViewAsType(view, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
