/*
 * Fills the holder's public tv field with the TextView found under R.id.tv in the given item view,
 * and nulls it again on unbind so the holder stops referencing that view.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvSubjectChooseAdapter$ViewHolder_ViewBinding implements Unbinder {

    private com.valrira.psmt.adapter.RvSubjectChooseAdapter.ViewHolder target;

    public RvSubjectChooseAdapter$ViewHolder_ViewBinding(com.valrira.psmt.adapter.RvSubjectChooseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv = ViewFinder.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        com.valrira.psmt.adapter.RvSubjectChooseAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the null check above and throw.
        this.target = null;

        target.tv = null;
    }
}
