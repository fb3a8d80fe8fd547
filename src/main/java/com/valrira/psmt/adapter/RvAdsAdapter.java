/*
 * Lists ads in a RecyclerView from the list given to the constructor, held by reference rather
 * than copied. Each row shows a title, a description only when there is one, a shortened end time
 * and an image loaded by Picasso.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.AdsData;
import com.valrira.psmthinking.R;

import java.util.List;

import com.squareup.picasso.Picasso;

/**
 * 广告
 */
public class RvAdsAdapter extends RecyclerView.Adapter<RvAdsAdapter.ViewHolder> {
    public Context context;
    public List<AdsData.DataBean> dataList;

    public RvAdsAdapter(Context context, List<AdsData.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdsData.DataBean dataBean = dataList.get(position);
        holder.tvTitle.setText(dataBean.getTitle());
        // The description is hidden when the content is empty; the content must not be null, since
        // equals is called on it.
        if(!dataBean.getContent().equals("")){
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(dataBean.getContent());
        }else{
            holder.tvDesc.setVisibility(View.GONE);
        }
        // Shows only the first 16 characters of the end time; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        holder.tvDate.setText(dataBean.getEnd_time().substring(0,16));
        // Picasso loads the image asynchronously and replaces any earlier request for the same
        // ImageView, so a reused row shows this ad's image once loaded.
        Picasso.with(context).load(dataBean.getImg())
                .into(holder.iv);
    }

    @Override
    public RvAdsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_ads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDesc;
        public ImageView iv;
        public TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
