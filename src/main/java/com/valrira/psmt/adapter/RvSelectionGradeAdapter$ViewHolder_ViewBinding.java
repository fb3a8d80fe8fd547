/*
 * Binds the grade row's price and title TextViews and its container LinearLayout into the holder;
 * all three ids must exist in the row layout.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvSelectionGradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvSelectionGradeAdapter$ViewHolder_ViewBinding(RvSelectionGradeAdapter.ViewHolder target,
      View source) {
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }
  @Override
  public void unbind() {
  }
}
