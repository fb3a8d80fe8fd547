package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * rvVideoHistory is bound to can_content_view and flNoRecord to fl_blank, so those ids must exist
 * in activity_video_history.
 */
public class VideoHistoryActivity_ViewBinding implements Unbinder {
    public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target, View source) {
        target.crlRefresh = b_2.b(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.rvVideoHistory = b_2.b(source, R.id.can_content_view, "field 'rvVideoHistory'", RecyclerView.class);
        target.flNoRecord = b_2.b(source, R.id.fl_blank, "field 'flNoRecord'", FrameLayout.class);
    }

}
