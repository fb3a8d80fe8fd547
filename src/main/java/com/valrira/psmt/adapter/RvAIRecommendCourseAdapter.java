/*
 * Shows AI practice suggestions as rows of cover image and title, binding each suggestion by
 * position from the base adapter's data list. The base class supplies the context, inflater and
 * image loader used here.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.AIPracticeResultBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

import util.DensityUtil;

public class RvAIRecommendCourseAdapter extends BaseRecyclerAdapter<AIPracticeResultBean.SuggestBean,RvAIRecommendCourseAdapter.ViewHolder> {
    public RvAIRecommendCourseAdapter(Context context, List<AIPracticeResultBean.SuggestBean> datas) {
        super(context, datas);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AIPracticeResultBean.SuggestBean bean = datas.get(position);
        // Only the first row gets 13dp of left padding. Other rows are reset to zero, since a
        // recycled first row would otherwise keep it.
        if(position == 0){
            holder.itemView.setPadding(DensityUtil.dp2px(context,13),0,0,0);
        }else{
            holder.itemView.setPadding(0,0,0,0);
        }
        imageLoader.displayImage(bean.getPic_url(),holder.ivCover);
        holder.tvTitle.setText(bean.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent, the root's layout attributes from XML are dropped, and the RecyclerView
        // applies its own default params.
        View itemView = inflater.inflate(R.layout.item_rv_recommend_course,null,false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCover;
        public TextView tvTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
