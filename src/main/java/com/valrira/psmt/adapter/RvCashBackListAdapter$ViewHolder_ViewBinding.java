/*
 * Wires a RvCashBackListAdapter.ViewHolder to its cash-back row: the type icon and the type, time,
 * balance and state TextViews are found by id and stored in the holder, and unbind sets all five
 * back to null.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class RvCashBackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCashBackListAdapter.ViewHolder target;

  public RvCashBackListAdapter$ViewHolder_ViewBinding(RvCashBackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not an ImageView, makes this lookup throw with the quoted
    // field name.
    target.ivCashType = Utils.findRequiredViewAsType(source, R.id.iv_cash_type, "field 'ivCashType'", ImageView.class);
    target.tvCashType = Utils.findRequiredViewAsType(source, R.id.tv_cash_type, "field 'tvCashType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_balance, "field 'tvCashBalance'", TextView.class);
    target.tvCashState = Utils.findRequiredViewAsType(source, R.id.tv_cash_state, "field 'tvCashState'", TextView.class);
  }

  @Override
  public void unbind() {
    RvCashBackListAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; target is cleared before the fields, so a repeat call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCashType = null;
    target.tvCashType = null;
    target.tvTime = null;
    target.tvCashBalance = null;
    target.tvCashState = null;
  }
}
