package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * Fills the one holder field, so renaming tvRecharge or its id means changing this line.
 */
public class RvRechargeMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvRechargeMoneyAdapter$ViewHolder_ViewBinding(RvRechargeMoneyAdapter.ViewHolder target,
      View source) {
    target.tvRecharge = b_2.b(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
  }
}
