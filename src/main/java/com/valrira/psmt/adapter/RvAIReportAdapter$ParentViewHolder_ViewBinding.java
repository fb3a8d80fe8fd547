/*
 * Wires a RvAIReportAdapter.ParentViewHolder to its subject row. It fills the holder's subject
 * text, the expand/collapse label, the triangle icon and the LinearLayout that takes the toggle
 * clicks; unbind drops all four references and may run only once.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

public class RvAIReportAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private RvAIReportAdapter.ParentViewHolder target;

  public RvAIReportAdapter$ParentViewHolder_ViewBinding(RvAIReportAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.tv_expand_collapse, "field 'tvExpandCollapse'", TextView.class);
    // The triangle is an IconTextView, so a view of another class under this id makes the lookup
    // throw with the quoted field name.
    target.itvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.itv_expand_collapse, "field 'itvExpandCollapse'", IconTextView.class);
    target.llExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ll_expand_collapse, "field 'llExpandCollapse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvAIReportAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above.
    this.target = null;

    target.tvSubject = null;
    target.tvExpandCollapse = null;
    target.itvExpandCollapse = null;
    target.llExpandCollapse = null;
  }
}
