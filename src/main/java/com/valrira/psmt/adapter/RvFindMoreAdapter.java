/*
 * Shows a list of app entries, each row with an icon, title, description and study count, and
 * opens the entry's link when a row is tapped. The data list, image loader, inflater and
 * adapterContext all come from the base class. onCreateViewHolder inflates a row and builds a
 * holder whose click listener is installed once. onBindViewHolder then fills the row and stores
 * the current entry in the holder, and the listener reads that entry at click time.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.FindMoreAppBean;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import base.BaseRecyclerAdapter;

public class RvFindMoreAdapter extends BaseRecyclerAdapter<FindMoreAppBean.ListEntity, RvFindMoreAdapter.ViewHolder> {


    public RvFindMoreAdapter(Context mContext, List<FindMoreAppBean.ListEntity> mData) {
        super(mContext);
        setDataList(mData);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FindMoreAppBean.ListEntity data = dataList.get(position);

        imageLoader.loadImage(data.getImg(), holder.ivIcon);
        holder.tvContent.setText(data.getDesc());
        // Appends a fixed suffix to the count, so an on_line value of 120 shows as 120次学习.
        holder.tvDownloadNum.setText(data.getOn_line()+"次学习");
        holder.tvTitle.setText(data.getTitle());

        // Must run on every bind. The listener installed in the constructor reads entity only when
        // tapped, so without this a recycled holder would open the link of the row it showed
        // before.
        holder.setEntity(data);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_rv_find_more,
                parent, false);

        return new ViewHolder(view);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView ivIcon;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvDownloadNum;

        public FindMoreAppBean.ListEntity entity;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setupClickListener();
        }

        // Logs the click and opens the app's link in a viewer.
        public final void setupClickListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HashMap<String, String> map = new HashMap();
                    map.put("appName",entity.getTitle());
                    // The event find_app_detail carries the row title under the key appName.
                    MobclickAgent.onEvent(adapterContext,
                            "find_app_detail",map);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(entity.getLinkurl());
                    intent.setData(uri);
                    adapterContext.startActivity(intent);

                }
            });
        }

        public final void setEntity(FindMoreAppBean.ListEntity entity) {
            this.entity = entity;
        }


    }
}
