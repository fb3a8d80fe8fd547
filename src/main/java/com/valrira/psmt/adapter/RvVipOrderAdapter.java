/*
 * Shows a list of VIP orders in a RecyclerView, one item_vip_order_layout row per
 * VipOrderHistoryBean. When a holder is created, its constructor binds its views through Butter
 * Knife. onBindViewHolder then fills the row from the bean at that position. Unpaid orders show a
 * pay button, and a click on it goes to the listener registered through setListener. Completed
 * orders show their payment time instead.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.VipOrderHistoryBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvVipOrderAdapter extends BaseRecyclerAdapter<VipOrderHistoryBean,RvVipOrderAdapter.ViewHolder> {
    /**
     * May stay null; the pay click checks for null before calling it, so clicks are ignored until
     * a listener is set.
     */
    public OnPayClickListener listener;
    public RvVipOrderAdapter(Context ctx, List<VipOrderHistoryBean> data) {
        super(ctx, data);
    }

    public void setListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RvVipOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it twice.
        return new RvVipOrderAdapter.ViewHolder(inflater.inflate(R.layout.item_vip_order_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipOrderHistoryBean bean = dataList.get(position);
        holder.tvOrderNum.setText(bean.getOrderid());
        // Only a status of exactly "1" counts as unpaid; any other value is shown as completed. A
        // null status throws here.
        if(bean.getStatus().equals("1")){
            holder.tvOrderState.setText("待支付");
            holder.tvToPay.setVisibility(View.VISIBLE);
            holder.tvPayTime.setVisibility(View.GONE);
            // The listener captures the position given at bind time and reports that index.
            holder.tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null){
                        listener.onPayClick(position);
                    }
                }
            });
        }else{
            holder.tvOrderState.setText("已完成");
            holder.tvToPay.setVisibility(View.GONE);
            holder.tvPayTime.setVisibility(View.VISIBLE);
            // The completed branch hides the pay button, so a listener left over from a recycled
            // unpaid row cannot be clicked.
            holder.tvPayTime.setText("成交时间 "+bean.getPay_time());
        }
        // show the package duration as years and remaining months
        int allMonth = Integer.parseInt(bean.getMonths());
        // For example, "15" gives year 1 and month 3, so "1年3个月". "24" gives year 2 and month 0,
        // so only "2年". "8" skips this branch and shows "8个月".
        if(allMonth>=12){
            int year = allMonth/12;
            int month = allMonth%12;
            if(month==0){
                holder.tvVipTime.setText("套餐时长："+year+"年");
            }else{
                holder.tvVipTime.setText("套餐时长："+year+"年"+month+"个月");
            }

        }else{
            holder.tvVipTime.setText("套餐时长："+allMonth+"个月");
        }
        holder.tvPrice.setText(bean.getFee());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvOrderNumStr;
        public TextView tvOrderNum;
        public TextView tvOrderState;
        public ImageView ivOrderBg;
        public TextView tvOrderTitle;
        public TextView tvVipTime;
        public TextView tvPriceStr;
        public TextView tvPriceFlag;
        public TextView tvPrice;
        public TextView tvToPay;
        public TextView tvPayTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * The host gets only the row index and must look up the order in its own list.
     */
    public interface OnPayClickListener{
        void onPayClick(int position);
    }
}
