/*
 * Binds the suggestion row's title TextView into the holder, using the id found in the R class
 * imported here.
 */
package com.valrira.psmt.adapter;

import android.support.v4.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvSearchSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvSearchSuggestAdapter$ViewHolder_ViewBinding(RvSearchSuggestAdapter.ViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
