/*
 * Binds the nine views of the account-registration layout into NoAccountBindFragment's public
 * fields when the binding is constructed. Each required-view lookup throws if its id is missing
 * from the layout, and the quoted field name labels that error.
 */
package com.valrira.psmt.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class NoAccountBindFragment_ViewBinding implements Unbinder {
    /**
     * Must run before the fragment's initView and setListener, because those dereference these
     * fields straight away.
     */
    public NoAccountBindFragment_ViewBinding(NoAccountBindFragment noAccountBindFragment, View view) {
        noAccountBindFragment.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        noAccountBindFragment.etCaptcha = Utils.findRequiredViewAsType(view, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        noAccountBindFragment.tvSendCaptcha = Utils.findRequiredViewAsType(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        noAccountBindFragment.etSetPassword = Utils.findRequiredViewAsType(view, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
        noAccountBindFragment.etInviteCode = Utils.findRequiredViewAsType(view, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        // Uses Utils.findRequiredView with no class argument, matching iconCheck's plain View type. The fragment
        // only sets its background and click listener.
        noAccountBindFragment.iconCheck = Utils.findRequiredView(view, R.id.icon_check, "field 'iconCheck'");
        noAccountBindFragment.tvAgree = Utils.findRequiredViewAsType(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        noAccountBindFragment.tvCjktagreement = Utils.findRequiredViewAsType(view, R.id.tv_cjktagreement, "field 'tvCjktagreement'", TextView.class);
        noAccountBindFragment.tvRegisterBind = Utils.findRequiredViewAsType(view, R.id.tv_register_bind, "field 'tvRegisterBind'", TextView.class);
    }
    /**
     * Leaves every bound field set; unbinding does no work here.
     */
    @Override
    public void unbind() {
    }
}
