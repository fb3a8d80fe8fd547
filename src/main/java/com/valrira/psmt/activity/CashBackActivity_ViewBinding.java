/*
 * Binds each view field of CashBackActivity to its view in the given root, looking it up by
 * resource id and casting it to the expected widget type. Every lookup is required, so a missing
 * id or mismatched type fails inside the constructor, before the activity uses any field. unbind
 * does nothing, so the fields keep their views after unbinding.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class CashBackActivity_ViewBinding implements Unbinder {
    /**
     * Assigns the activity's fields directly, which is why those fields are package-private and
     * not private. The string argument names the field in the error Butter Knife raises when a
     * view is absent or has another type.
     */
    public CashBackActivity_ViewBinding(CashBackActivity activity, View source) {
        activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        activity.llCheckInvite = Utils.findRequiredViewAsType(source, R.id.ll_check_invite, "field 'llCheckInvite'", LinearLayout.class);
        activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        activity.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        activity.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        activity.tvGetQualification = Utils.findRequiredViewAsType(source, R.id.tv_get_qualification, "field 'tvGetQualification'", TextView.class);
        activity.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
        activity.flDot = Utils.findRequiredViewAsType(source, R.id.fl_dot, "field 'flDot'", FrameLayout.class);
        activity.tvMyCashBackList = Utils.findRequiredViewAsType(source, R.id.tv_my_cashback_list, "field 'tvMyCashBackList'", TextView.class);
        activity.llNotGetQualification = Utils.findRequiredViewAsType(source, R.id.ll_not_get_qualification, "field 'llNotGetQualification'", LinearLayout.class);
        activity.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tvTotalCash'", TextView.class);
        activity.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
        activity.tvGoGetCash = Utils.findRequiredViewAsType(source, R.id.tv_go_get_cash, "field 'tvGoGetCash'", TextView.class);
        // tvAlreadyGetCash and tvCashBalance bind to ids whose names differ from their field
        // names, so a layout change must keep these exact ids.
        activity.tvAlreadyGetCash = Utils.findRequiredViewAsType(source, R.id.tv_cash_alreay_get, "field 'tvAlreadyGetCash'", TextView.class);
        activity.tvInviteAgain = Utils.findRequiredViewAsType(source, R.id.tv_invite_again, "field 'tvInviteAgain'", TextView.class);
        activity.flGetQualification = Utils.findRequiredViewAsType(source, R.id.fl_get_qualification, "field 'flGetQualification'", FrameLayout.class);
        activity.tvCheckCashDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_cash_detail, "field 'tvCheckCashDetail'", TextView.class);
        activity.tvCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_waite_get, "field 'tvCashBalance'", TextView.class);
        activity.tvCashBackDetail = Utils.findRequiredViewAsType(source, R.id.tv_cash_back_detail, "field 'tvCashBackDetail'", TextView.class);
    }

    /**
     * Left empty: no field is nulled and no listener is removed.
     */
    @Override
    public void unbind() {
    }
}
