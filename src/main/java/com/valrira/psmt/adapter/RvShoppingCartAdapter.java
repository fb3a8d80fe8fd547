/*
 * Shows the chapters and packages in a shopping cart with their counts, price, original price and
 * cover image. A per-position selection map is refilled on each setData call, with every item
 * starting selected or unselected as selectAllByDefault says. Binding draws the select icon from
 * that map, and a row click sends the icon view and its position to the base class item-click
 * listener. That listener's code is expected to change the selection.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.ShoppingCartBean;
import com.valrira.psmthinking.R;

import java.util.List;
import java.util.Map;

import base.BaseRecyclerAdapter;

import util.HtmlUtils;

public class RvShoppingCartAdapter extends BaseRecyclerAdapter<ShoppingCartBean.ContentsBean.ChaptersBean,RvShoppingCartAdapter.ViewHolder> {

    /**
     * The starting selection value given to every position when data is set.
     */
    public boolean selectAllByDefault = true;
    /**
     * Keyed by list position, not by item. Keys from a longer earlier list stay after a shorter
     * setData call.
     */
    public Map<Integer,Boolean> selectionStates;   //视频购物车对item的选中状态
    public RvShoppingCartAdapter(Context context) {
        super(context);
        selectionStates = new ArrayMap<>();
    }

    /**
     * The base setData runs first so that mDataList is the new list when the map is refilled. For
     * 3 items, keys 0, 1 and 2 are set to selectAllByDefault.
     */
    @Override
    public void setData(List<ShoppingCartBean.ContentsBean.ChaptersBean> data) {
        super.setData(data);
        if(mDataList!=null) {
            for (int i = 0; i < mDataList.size(); i++) {
                selectionStates.put(i, selectAllByDefault);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_rv_shoppingcart,parent,false);
        return new ViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ShoppingCartBean.ContentsBean.ChaptersBean item = mDataList.get(position);

        // is_package 0 marks a single course, and its course count is hidden. Any other value is a
        // package, shown with its course count.
        if (item.getIs_package() == 0){
            holder.tvNameItemShoppingcart.setText(item.getName() + "(课程)");
            holder.tvCourseNum.setVisibility(View.GONE);
        } else{
            holder.tvNameItemShoppingcart.setText(item.getName() + "(套餐)");
            holder.tvCourseNum.setVisibility(View.VISIBLE);
            holder.tvCourseNum.setText("课程:"+item.getCount()+"套");
        }

        holder.tvVideoNum.setText("视频:"+item.getVideos()+"集");
        holder.tvQuestionNum.setText("习题:"+item.getQ_num()+"题");
        holder.tvPrice.setText(item.getPrice()+"超级币");

        holder.tvYprice.setText("" + item.getYprice());
        // Sizes the line drawn over the original price to the measured text width plus 2 pixels,
        // so it covers the whole number.
        holder.tvYpriceLine.setWidth(HtmlUtils.getViewWidth(holder.tvYprice) + 2);

        mImageLoader.loadImage(item.getImg(),holder.ivItemShoppingcart);


        // get returns a Boolean that is unboxed here, so a position with no entry (data not set
        // through setData) throws NullPointerException.
        holder.ivShoppingcartSelect.setSelected(selectionStates.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fails with NullPointerException when mItemClickListener is null. The position is
                // the one captured at bind time.
                mItemClickListener.onItemClick(holder.ivShoppingcartSelect,position);
            }
        });
    }

    //子项视图
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNameItemShoppingcart;
        public TextView tvSnameItemShoppingcart;
        public ImageView ivShoppingcartSelect;
        public ImageView ivItemShoppingcart;
        public TextView tvCourseNum;
        public TextView tvVideoNum;
        public RelativeLayout rl;
        public TextView tvQuestionNum;
        public TextView tvPrice;
        public TextView tvYprice;
        public TextView tvYpriceLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
