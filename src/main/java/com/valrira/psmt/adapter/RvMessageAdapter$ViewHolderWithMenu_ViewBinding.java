/*
 * Fills a menu message row. The superclass constructor assigns the nine shared fields, then the
 * negative icon button and the positive text button are looked up by id. unbind is inherited and
 * does nothing.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvMessageAdapter$ViewHolderWithMenu_ViewBinding extends
    RvMessageAdapter$CommonViewHolder_ViewBinding {
  public RvMessageAdapter$ViewHolderWithMenu_ViewBinding(RvMessageAdapter.ViewHolderWithMenu target,
      View view) {
    super(target, view);

    target.negative = ViewFinder.findViewAsType(view, R.id.negative, "field 'negative'", IconTextView.class);
    target.positive = ViewFinder.findViewAsType(view, R.id.positive, "field 'positive'", TextView.class);
  }
}
