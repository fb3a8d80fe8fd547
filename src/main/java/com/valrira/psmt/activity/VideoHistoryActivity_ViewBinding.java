/*
 * Finds the history screen's refresh layout, list and empty view by resource ID in a given root
 * and stores them in a VideoHistoryActivity. Each view is required, and unbinding does nothing.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
    public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target, View source) {
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        // The list is looked up under can_content_view rather than an ID of its own, and must be a
        // RecyclerView.
        target.rvVideoHistory = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvVideoHistory'", RecyclerView.class);
        target.flNoRecord = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flNoRecord'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
