/*
 * Lists VIP packages and highlights the chosen one. A highlighted row has its container selected
 * and its price and price prefix drawn in the accent color, and every other row goes back to
 * black. All rows carry the same fixed label text. The selection starts at the first package and
 * changes only through setSelectedPosition, which rebinds every row.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.VipPackageBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvSelectionTimeAdapter extends BaseRecyclerAdapter<VipPackageBean, RvSelectionTimeAdapter.ViewHolder>{

    public int selectedPosition = 0;

    public RvSelectionTimeAdapter (Context context, List<VipPackageBean> data){
        super(context,data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackageBean bean = mDataList.get(position);
        // Converts the price to text first, so a numeric price is never read by setText(int) as a
        // string resource id.
        holder.tvPrice.setText(String.valueOf(bean.getPrice()));
        holder.tvTitle.setText(bean.getTitle());
        holder.tv_price_tttt.setText("全年级会员");

        // Both branches set all three styles, so a recycled row never keeps the highlight of the
        // package it showed before.
        if (selectedPosition == position){
            holder.llContainer.setSelected(true);
            holder.tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.font_EC4215));

            holder.tvPricePre.setTextColor(ContextCompat.getColor(mContext,R.color.font_EC4215));
        }else{
            holder.llContainer.setSelected(false);
            holder.tvPrice.setTextColor(ContextCompat.getColor(mContext,R.color.black));

            holder.tvPricePre.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_selection_time,parent,false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice;
        public TextView tvTitle;
        public LinearLayout llContainer;
        public TextView tvPricePre;
        public TextView tv_price_tttt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
