/*
 * Wires a RvAIReportAdapter.ChildViewHolder to its module report row: the constructor stores three
 * TextViews found by id in the holder's fields, and unbind clears them.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmthinking.R;

public class RvAIReportAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private RvAIReportAdapter.ChildViewHolder target;

  public RvAIReportAdapter$ChildViewHolder_ViewBinding(RvAIReportAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or the view
    // is not a TextView.
    target.tvSubjectModule = Utils.findRequiredViewAsType(source, R.id.tv_subject_module, "field 'tvSubjectModule'", TextView.class);
    target.tvPracticedNum = Utils.findRequiredViewAsType(source, R.id.tv_practiced_num, "field 'tvPracticedNum'", TextView.class);
    target.tvPracticedRate = Utils.findRequiredViewAsType(source, R.id.tv_practiced_rate, "field 'tvPracticedRate'", TextView.class);
  }

  @Override
  public void unbind() {
    RvAIReportAdapter.ChildViewHolder target = this.target;
    // Unbinding twice fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubjectModule = null;
    target.tvPracticedNum = null;
    target.tvPracticedRate = null;
  }
}
