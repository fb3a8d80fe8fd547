/*
 * Looks up the thumbnail, progress, title and time views of a video history row and stores them in
 * the holder. unbind drops the holder reference first and then nulls the four fields, so a second
 * call throws.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvVideoHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {

    private com.valrira.psmt.adapter.RvVideoHistoryAdapter.ViewHolder target;

    public RvVideoHistoryAdapter$ViewHolder_ViewBinding(com.valrira.psmt.adapter.RvVideoHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv = ViewFinder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // tvPosition receives the formatted position and total length pair from
        // RvVideoHistoryAdapter, and tvTime receives the end time.
        target.tvPosition = ViewFinder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        com.valrira.psmt.adapter.RvVideoHistoryAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvPosition = null;
        target.tvTitle = null;
        target.tvTime = null;
    }
}
