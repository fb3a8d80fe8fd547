/*
 * Shows watched videos: each row gets a thumbnail loaded by the inherited imageLoader, the title,
 * how far playback got against the total length, and the time viewing ended. Holders are inflated
 * from item_rv_video_history and bound by ButterKnife.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.VideoHistoryData;
import com.valrira.psmthinking.R;

import java.text.SimpleDateFormat;
import java.util.List;

import base.BaseRecyclerAdapter;
import util.DateFormatter;

public class RvVideoHistoryAdapter extends BaseRecyclerAdapter<VideoHistoryData, RvVideoHistoryAdapter.ViewHolder> {

    public RvVideoHistoryAdapter(Context context, List<VideoHistoryData> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        VideoHistoryData historyData = dataList.get(i);
        imageLoader.loadImage(historyData.getPic_url(), viewHolder.iv);
        viewHolder.tvTitle.setText(historyData.getTitle());

        // Position and timelen are seconds. For example, position 75 and timelen 600 show
        // "01:15/10:00", and 3725 shows "1:02:05".
        viewHolder.tvPosition.setText(DateFormatter.formatTime(historyData.getPosition()) + "/" + DateFormatter.formatTime(historyData.getTimelen()));

        // A new formatter is created on each bind, using the device's default locale and time
        // zone; a per-call instance is never shared, which matters because SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // end_time is in seconds and format expects milliseconds; the L suffix makes the product
        // long, so 1500000000 becomes 1500000000000 without int overflow.
        viewHolder.tvTime.setText(formatter.format(historyData.getEnd_time() * 1000L));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_rv_video_history,viewGroup,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tvPosition;
        public TextView tvTitle;
        public TextView tvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
