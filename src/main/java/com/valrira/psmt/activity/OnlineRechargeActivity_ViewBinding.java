/*
 * Assigns the twelve view fields of OnlineRechargeActivity from its inflated layout, each by
 * resource id. The activity's listeners and initData use btnPay, the amount labels, the grid and
 * the edit box, so this binding has to complete before they run.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class OnlineRechargeActivity_ViewBinding implements Unbinder {
  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target, View source) {
    // The title bar is the app's own TopBar view, so the layout element under this id must be that
    // class.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // Bound through Utils.findRequiredView with no class argument, unlike the others. The field is a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Both amount labels are written by the activity's text watcher and by its onSelect callback.
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvSupermoney = Utils.findRequiredViewAsType(source, R.id.tv_supermoney, "field 'tvSupermoney'", TextView.class);
    target.paybar = Utils.findRequiredViewAsType(source, R.id.paybar, "field 'paybar'", RelativeLayout.class);
    target.ivOnlineRecharge = Utils.findRequiredViewAsType(source, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // The grid gets its layout manager, adapter and divider in initData, not here.
    target.rvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
  }
}
