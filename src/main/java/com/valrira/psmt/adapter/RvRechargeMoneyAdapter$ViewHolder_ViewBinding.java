/*
 * Binds the recharge option's TextView into the holder's tvRecharge field; binding fails if the
 * row layout has no tv_recharge view.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvRechargeMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvRechargeMoneyAdapter$ViewHolder_ViewBinding(RvRechargeMoneyAdapter.ViewHolder target,
      View source) {
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
