/*
 * Wires a RvAdsAdapter.ViewHolder to its ad row, storing the title, description and date TextViews
 * and the image view found by id; unbind clears all four.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class RvAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvAdsAdapter.ViewHolder target;

  public RvAdsAdapter$ViewHolder_ViewBinding(RvAdsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Each lookup throws with the quoted field name if its id is missing or the view has the wrong
    // class.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RvAdsAdapter.ViewHolder target = this.target;
    // A second unbind fails because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.iv = null;
    target.tvDate = null;
  }
}
