/*
 * Binds activity_my_wallet's views into WalletActivity's public fields, looking up each one by id
 * within the root view and casting it to the field's type. findRequiredViewAsType throws if an id
 * is missing or its view has another type, so every field is non-null after construction.
 * WalletActivity's initView and initListener depend on this, since they use these fields directly.
 * unbind releases nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {
    public WalletActivity_ViewBinding(WalletActivity walletActivity, View view) {
        walletActivity.itvBack = Utils.findRequiredViewAsType(view, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        walletActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        walletActivity.tvBalance = Utils.findRequiredViewAsType(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        walletActivity.tvBalanceValue = Utils.findRequiredViewAsType(view, R.id.tv_balance_value, "field 'tvBalanceValue'", TextView.class);
        walletActivity.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        walletActivity.tvPhonenum = Utils.findRequiredViewAsType(view, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        // The help row and the two recharge views bound here are the click targets that
        // WalletActivity.initListener wires up.
        walletActivity.llRechargeHelp = Utils.findRequiredViewAsType(view, R.id.ll_recharge_help, "field 'llRechargeHelp'", LinearLayout.class);
        walletActivity.ivOnlineRecharge = Utils.findRequiredViewAsType(view, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
        walletActivity.tvRechargeRecord = Utils.findRequiredViewAsType(view, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
    }
    @Override
    public void unbind() {
    }
}
