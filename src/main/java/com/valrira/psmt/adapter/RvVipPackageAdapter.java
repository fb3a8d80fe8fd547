/*
 * Lists the VIP packages as selectable cards in a RecyclerView. Each row shows a package's title,
 * price and original price, with a strike-through view sized to the old price block. Only the row
 * whose index equals selectedPosition gets the selected background. setSelectedPosition changes
 * that index and rebinds every row, so the highlight moves in one call.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.VipPackageBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

import util.HtmlUtils;

public class RvVipPackageAdapter extends BaseRecyclerAdapter<VipPackageBean,RvVipPackageAdapter.ViewHolder>{

    /**
     * Starts at 0, so the first package is highlighted before any selection is made. An index that
     * matches no row leaves every card unselected.
     */
    public int selectedPosition =0;

    public RvVipPackageAdapter(Context ctx, List<VipPackageBean> data) {
        super(ctx, data);
    }

    @Override
    public RvVipPackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RvVipPackageAdapter.ViewHolder(inflater.inflate(R.layout.item_vip_package_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipPackageBean bean = dataList.get(position);
        holder.tvTimeLimit.setText(bean.getTitle());
        // Price and original price go through String.valueOf, so they are shown in Java's default
        // number format.
        holder.tvPrice.setText(String.valueOf(bean.getPrice()));
        holder.tvOldPrice.setText(String.valueOf(bean.getOrig()));
        // strike-through line spans the old price block
        holder.tvOldPriceLine.setWidth(HtmlUtils.measureWidth(holder.llOldPrice)+2);
        // Both branches set a background, so a recycled view never keeps the highlight of an
        // earlier row.
        if(selectedPosition==position){
            holder.itemView.setBackgroundResource(R.drawable.shape_selected_vip_package_bg);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.shape_vip_package_bg);
        }
    }

     public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvTimeLimit;
        public TextView tvPrice;
        public TextView tvOldPrice;
        public LinearLayout llOldPrice;
        public TextView tvOldPriceLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Calls notifyDataSetChanged rather than updating one item, so the previously selected row is
     * redrawn without the highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
