package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * Fills VipOrderActivity's public view fields by id from its inflated layout. loadData and
 * initView use rvVipOrder and layoutBlank, so these must be bound first.
 */
public class VipOrderActivity_ViewBinding implements Unbinder {
    public VipOrderActivity_ViewBinding(VipOrderActivity vipOrderActivity, View view) {
        vipOrderActivity.rvVipOrder = b_2.b(view, R.id.rv_vip_order, "field 'rvVipOrder'", RecyclerView.class);
        vipOrderActivity.topbar = b_2.b(view, R.id.topbar, "field 'topbar'", TopBar.class);
        vipOrderActivity.tvBlankDes = b_2.b(view, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
        vipOrderActivity.layoutBlank = b_2.b(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }
}
