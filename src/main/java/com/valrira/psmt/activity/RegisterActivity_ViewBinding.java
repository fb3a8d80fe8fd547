/*
 * Binds RegisterActivity's phone number, register, resend and back views and its verification box
 * to the activity's fields by id. unbind does nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.VerificationBoxView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RegisterActivity_ViewBinding implements Unbinder {


    @Override
    public void unbind() {

    }

    /**
     * All five fields are assigned here. RegisterActivity uses them in initListener, initData and
     * its callbacks, so this must run before them.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target, View source){
        target.tvPhoneNumber = ViewFinder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvRegister = ViewFinder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.btnSendsms = ViewFinder.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
        target.itvBack = ViewFinder.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.vbVerification = ViewFinder.findRequiredViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);

    }

}
