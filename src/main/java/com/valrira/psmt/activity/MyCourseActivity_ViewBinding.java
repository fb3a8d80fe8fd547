/*
 * Copies eight views from the inflated course layout into MyCourseActivity's public fields,
 * looking each one up by resource id and expected type. unbind does nothing, so the fields keep
 * their references after the activity is torn down.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class MyCourseActivity_ViewBinding implements Unbinder {
    public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
        target.ivHistory = ViewFinder.findViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
        target.ivDownload = ViewFinder.findViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        target.canRefreshHeader = ViewFinder.findViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        // The course list is looked up under the id can_content_view, not under an id named after
        // the field.
        target.rvCourse = ViewFinder.findViewAsType(source, R.id.can_content_view, "field 'rvCourse'", RecyclerView.class);
        target.crlRefresh = ViewFinder.findViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.ivBlank = ViewFinder.findViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
        target.layoutBlank = ViewFinder.findViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
        // The back control is bound under the id itv_back to the field named itevBack.
        target.itevBack = ViewFinder.findViewAsType(source, R.id.itv_back, "field 'itevBack'", IconTextView.class);
    }
    @Override
    public void unbind() {
    }
}
