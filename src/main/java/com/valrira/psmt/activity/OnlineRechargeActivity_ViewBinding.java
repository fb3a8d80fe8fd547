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

import f0.b_2;

/**
 * Fields are assigned directly, so they must stay non-private. The quoted names must match
 * OnlineRechargeActivity's fields.
 */
public class OnlineRechargeActivity_ViewBinding implements Unbinder {
  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target, View source) {
    // topbar uses the project's own TopBar class, so the layout must declare that type at this id.
    target.topbar = b_2.b(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // Bound through b_2.a with no class argument, unlike the others. The field is a plain View.
    target.line = b_2.a(source, R.id.line, "field 'line'");
    target.btnPay = b_2.b(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tv = b_2.b(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTotalmoney = b_2.b(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvSupermoney = b_2.b(source, R.id.tv_supermoney, "field 'tvSupermoney'", TextView.class);
    target.paybar = b_2.b(source, R.id.paybar, "field 'paybar'", RelativeLayout.class);
    target.ivOnlineRecharge = b_2.b(source, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
    target.tvIntroduction = b_2.b(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.rvRechargeMoney = b_2.b(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
    target.etRecharge = b_2.b(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.scrollView = b_2.b(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
  }
}
