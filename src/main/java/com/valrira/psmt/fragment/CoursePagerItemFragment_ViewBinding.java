/*
 * Fills the course page fragment's three view fields by looking up ids under the given root view:
 * the refresh layout, the course list and the blank placeholder frame. Each lookup passes the
 * expected class along with a string naming the target field.
 */
package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class CoursePagerItemFragment_ViewBinding implements Unbinder {
    public CoursePagerItemFragment_ViewBinding(CoursePagerItemFragment target, View source) {
        target.crlRefresh = ViewFinder.findViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        // The list is found under can_content_view rather than an rv_ id, so a renamed layout id
        // must be changed here too.
        target.rvCourse = ViewFinder.findViewAsType(source, R.id.can_content_view, "field 'rvCourse'", RecyclerView.class);
        target.layoutBlank = ViewFinder.findViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    /**
     * Does nothing; the three fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
