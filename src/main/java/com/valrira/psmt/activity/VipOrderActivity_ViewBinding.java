/*
 * Binds activity_vip_order's views into VipOrderActivity's public fields, looking up each one by
 * id within the given root view and casting it to the field's type. findRequiredViewAsType throws
 * if an id is missing or has the wrong type, so all four fields are non-null once the constructor
 * returns. unbind clears nothing.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class VipOrderActivity_ViewBinding implements Unbinder {
    public VipOrderActivity_ViewBinding(VipOrderActivity vipOrderActivity, View view) {
        vipOrderActivity.rvVipOrder = Utils.findRequiredViewAsType(view, R.id.rv_vip_order, "field 'rvVipOrder'", RecyclerView.class);
        vipOrderActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        vipOrderActivity.tvBlankDes = Utils.findRequiredViewAsType(view, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
        vipOrderActivity.layoutBlank = Utils.findRequiredViewAsType(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }
    @Override
    public void unbind() {
    }
}
