package com.valrira.psmt.adapter;

import android.support.v4.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import f0.b_2;

public class RvSearchSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvSearchSuggestAdapter$ViewHolder_ViewBinding(RvSearchSuggestAdapter.ViewHolder target,
      View source) {
    // title takes its id from the support library's R class, not the app's, so the item layout
    // must use that id.
    target.title = b_2.b(source, R.id.title, "field 'title'", TextView.class);
  }
}
