/*
 * Shows cash-back records in a RecyclerView, using the context and dataList from
 * BaseRecyclerAdapter. Each bind picks an icon and text colors from the record's type string and a
 * state label from its numeric status, then fills in description, time and amount.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.CashBackListBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvCashBackListAdapter extends BaseRecyclerAdapter<CashBackListBean.ListBean, RvCashBackListAdapter.ViewHolder> {

    public RvCashBackListAdapter(Context context, List<CashBackListBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CashBackListBean.ListBean listBean = dataList.get(position);
        String type = listBean.getType();
        // Both colors are reset to #222222 first because holders are reused and types "1" and "2"
        // turn text to #FF4E4E; without the reset a recycled row would keep that color. The type
        // must not be null, as equals is called on it.
        holder.tvCashType.setTextColor(Color.parseColor("#222222"));
        holder.tvCashBalance.setTextColor(Color.parseColor("#222222"));
        // Type "0" gets the invite icon, "1" the success icon with both type and amount in
        // #FF4E4E, "2" the success icon with only the amount in that color, and any other value
        // the order icon.
        if(type.equals("0")){
            holder.ivCashType.setImageResource(R.drawable.list_icon_invite);
        } else if(type.equals("1")){
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashType.setTextColor(Color.parseColor("#FF4E4E"));
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else if(type.equals("2")){
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else{
            holder.ivCashType.setImageResource(R.drawable.list_icon_order);
        }
        holder.tvCashType.setText(listBean.getDesc());
        holder.tvTime.setText(listBean.getCreate_time());
        holder.tvCashBalance.setText(listBean.getMoney());
        int status = listBean.getStatus();
        // Status 0 clears the label; 1 shows "credited" in font_999999, 2 "frozen" in font_ff4e4e,
        // 3 "refunded" in font_999999. Any other status leaves the label and color from the
        // previous bind.
        switch (status){
            case 0:
                holder.tvCashState.setText("");
                break;
            case 1:
                holder.tvCashState.setText("已入账");
                holder.tvCashState.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
                break;
            case 2:
                holder.tvCashState.setText("冻结中");
                holder.tvCashState.setTextColor(ContextCompat.getColor(context,R.color.font_ff4e4e));
                break;
            case 3:
                holder.tvCashState.setText("已退款");
                holder.tvCashState.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
                break;
        }
    }

    /**
     * Inflates from the parent's context, not the adapter's stored context.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_cash_back_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCashType;
        public TextView tvCashType;
        public TextView tvTime;
        public TextView tvCashBalance;
        public TextView tvCashState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
