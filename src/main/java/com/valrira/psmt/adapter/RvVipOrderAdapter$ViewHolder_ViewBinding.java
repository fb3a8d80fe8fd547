package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * The class name must stay Outer$ViewHolder_ViewBinding, because ButterKnife.bind in ViewHolder
 * finds this binding by name.
 */
public class RvVipOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvVipOrderAdapter$ViewHolder_ViewBinding(RvVipOrderAdapter.ViewHolder viewholder, View source) {
        // Each field comes from the view with the matching id in source; the quoted text names the
        // field being bound.
        viewholder.tvOrderNumStr = b_2.b(source, R.id.tv_order_num_str, "field 'tvOrderNumStr'", TextView.class);
        viewholder.tvOrderNum = b_2.b(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        viewholder.tvOrderState = b_2.b(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        viewholder.ivOrderBg = b_2.b(source, R.id.iv_order_bg, "field 'ivOrderBg'", ImageView.class);
        viewholder.tvOrderTitle = b_2.b(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        viewholder.tvVipTime = b_2.b(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        viewholder.tvPriceStr = b_2.b(source, R.id.tv_price_str, "field 'tvPriceStr'", TextView.class);
        viewholder.tvPriceFlag = b_2.b(source, R.id.tv_price_flag, "field 'tvPriceFlag'", TextView.class);
        viewholder.tvPrice = b_2.b(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        viewholder.tvToPay = b_2.b(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
        viewholder.tvPayTime = b_2.b(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    }
}
