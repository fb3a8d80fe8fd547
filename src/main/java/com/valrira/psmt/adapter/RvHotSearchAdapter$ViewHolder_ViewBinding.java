/*
 * Assigns the single button text view of a hot-search row holder from its row view.
 * RvHotSearchAdapter.ViewHolder's constructor reaches this class through ButterKnife.bind.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvHotSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvHotSearchAdapter$ViewHolder_ViewBinding(RvHotSearchAdapter.ViewHolder target,
      View view) {

    target.tvBtn = ViewFinder.findViewAsType(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
