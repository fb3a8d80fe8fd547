/*
 * Sets the holder's single TextView field from the view with id tv. Every layout passed to
 * SimpleRvAdapter must contain that view.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class SimpleRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SimpleRvAdapter$ViewHolder_ViewBinding(SimpleRvAdapter.ViewHolder viewholder, View source) {
        viewholder.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }
    @Override
    public void unbind() {
    }
}
