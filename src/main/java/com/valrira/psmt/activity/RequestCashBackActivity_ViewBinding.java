/*
 * Fills each view field of RequestCashBackActivity by looking up its id in the given root view
 * through ViewFinder.findViewAsType, with the class the field expects. All the work happens in the
 * constructor, and unbind does nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RequestCashBackActivity_ViewBinding implements Unbinder {

  /**
   * Assigns all nineteen fields at once; the activity later uses them without null checks.
   */
  public RequestCashBackActivity_ViewBinding(RequestCashBackActivity activity, View source) {

    // Each call passes the view id, a label naming the target field, and the expected view class.
    activity.ivBack = ViewFinder.findViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.ivCustomService = ViewFinder.findViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    activity.ivAddCashAccount = ViewFinder.findViewAsType(source, R.id.iv_add_cash_account, "field 'ivAddCashAccount'", ImageView.class);
    activity.tvAccount = ViewFinder.findViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    activity.tvChangeAccount = ViewFinder.findViewAsType(source, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    activity.llHaveAccount = ViewFinder.findViewAsType(source, R.id.ll_have_account, "field 'llHaveAccount'", LinearLayout.class);
    activity.etCash = ViewFinder.findViewAsType(source, R.id.et_cash, "field 'etCash'", EditText.class);
    activity.ivCleanCashInput = ViewFinder.findViewAsType(source, R.id.iv_clean_cash_input, "field 'ivCleanCashInput'", ImageView.class);
    activity.tvCanGetCash = ViewFinder.findViewAsType(source, R.id.tv_can_get_cash, "field 'tvCanGetCash'", TextView.class);
    activity.tvGetAllCash = ViewFinder.findViewAsType(source, R.id.tv_get_all_cash, "field 'tvGetAllCash'", TextView.class);
    activity.etCaptcha = ViewFinder.findViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    activity.tvSendCaptcha = ViewFinder.findViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    activity.tvSureGetCash = ViewFinder.findViewAsType(source, R.id.tv_sure_get_cash, "field 'tvSureGetCash'", TextView.class);
    // The three panels submitCashBack switches between are the form container, the success panel
    // and the failure panel.
    activity.llGetCashContainer = ViewFinder.findViewAsType(source, R.id.ll_get_cash_container, "field 'llGetCashContainer'", LinearLayout.class);
    activity.tvInviteAgain = ViewFinder.findViewAsType(source, R.id.tv_invite_again, "field 'tvInviteAgain'", TextView.class);
    activity.llGetCashSucceed = ViewFinder.findViewAsType(source, R.id.ll_get_cash_succeed, "field 'llGetCashSucceed'", LinearLayout.class);
    activity.tvTryAgain = ViewFinder.findViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
    activity.llGetCashFailed = ViewFinder.findViewAsType(source, R.id.ll_get_cash_failed, "field 'llGetCashFailed'", LinearLayout.class);
    activity.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Leaves the fields pointing at their views.
   */
  @Override
  public void unbind() {
  }

}
