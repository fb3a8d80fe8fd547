/*
 * Fills all eleven view fields of a VIP order row holder from one inflated item view. Butter Knife
 * locates this class by the holder's binary name plus "_ViewBinding" and calls this constructor
 * with the holder and the item view. RvVipOrderAdapter.ViewHolder's constructor triggers that
 * lookup, so the fields are set before onBindViewHolder reads them. Each lookup is required: a
 * view missing from item_vip_order_layout, or one of the wrong type, fails the whole bind. unbind
 * does nothing, so the fields keep their views.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvVipOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The parameter types (holder, View) must match what ButterKnife.bind(holder, itemView) looks
     * for.
     */
    public RvVipOrderAdapter$ViewHolder_ViewBinding(RvVipOrderAdapter.ViewHolder viewholder, View source) {
        viewholder.tvOrderNumStr = Utils.findRequiredViewAsType(source, R.id.tv_order_num_str, "field 'tvOrderNumStr'", TextView.class);
        viewholder.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        viewholder.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        viewholder.ivOrderBg = Utils.findRequiredViewAsType(source, R.id.iv_order_bg, "field 'ivOrderBg'", ImageView.class);
        viewholder.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        viewholder.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        viewholder.tvPriceStr = Utils.findRequiredViewAsType(source, R.id.tv_price_str, "field 'tvPriceStr'", TextView.class);
        viewholder.tvPriceFlag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tvPriceFlag'", TextView.class);
        viewholder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        viewholder.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
        viewholder.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    }
    @Override
    public void unbind() {
    }
}
