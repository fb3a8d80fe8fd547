/*
 * Binds the recharge history screen's views to fields of a RechargeHistoryActivity by looking each
 * one up by its layout id in the given root view and assigning it with the expected type. unbind
 * does nothing, so the activity's fields keep their view references after unbinding.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    /**
     * Assigns all seven fields in one pass. The activity reads these fields, so the binding must
     * be built after the layout is inflated into view and before any of them is used.
     */
    public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity rechargeHistoryActivity, View view) {
        rechargeHistoryActivity.topbar = ViewFinder.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        rechargeHistoryActivity.canRefreshHeader = ViewFinder.findRequiredViewAsType(view, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        // The list is found by the refresh layout's content-view id, not an id of its own, so it
        // is the scrolling content inside crlRefresh.
        rechargeHistoryActivity.lvRechare = ViewFinder.findRequiredViewAsType(view, R.id.can_content_view, "field 'lvRechare'", ListView.class);
        rechargeHistoryActivity.canRefreshFooter = ViewFinder.findRequiredViewAsType(view, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
        rechargeHistoryActivity.crlRefresh = ViewFinder.findRequiredViewAsType(view, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        rechargeHistoryActivity.tvBlank = ViewFinder.findRequiredViewAsType(view, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        rechargeHistoryActivity.layoutBlank = ViewFinder.findRequiredViewAsType(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }
}
