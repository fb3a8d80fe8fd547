/*
 * Fills the nine view fields shared by both message row holders from a row view.
 * RvMessageAdapter$ViewHolderWithMenu_ViewBinding extends this class and calls its constructor
 * first, so menu rows get these fields before their own two buttons. Typed lookups return the
 * widget class given. cbViewBlank and firstDivider are looked up as plain View, since the adapter
 * only toggles their visibility.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvMessageAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  public RvMessageAdapter$CommonViewHolder_ViewBinding(RvMessageAdapter.CommonViewHolder target, View view) {

    target.contentView = ViewFinder.findViewAsType(view, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.tvIcon = ViewFinder.findViewAsType(view, R.id.tv_icon, "field 'tvIcon'", IconTextView.class);
    target.tvTitle = ViewFinder.findViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = ViewFinder.findViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = ViewFinder.findViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.cbItem = ViewFinder.findViewAsType(view, R.id.cb_item, "field 'cbItem'", CheckBox.class);
    target.cbViewBlank = ViewFinder.findView(view, R.id.cb_view_blank, "field 'cbViewBlank'");
    target.firstDivider = ViewFinder.findView(view, R.id.first_divider, "field 'firstDivider'");
    target.tvBadge = ViewFinder.findViewAsType(view, R.id.tv_badge, "field 'tvBadge'", TextView.class);
  }
  /**
   * Releases nothing, and the menu row binding inherits this behaviour.
   */
  @Override
  public void unbind() {
  }
}
