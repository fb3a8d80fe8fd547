/*
 * Feeds a list of on-demand video entries to a list view, one row per entry showing its cover,
 * title and formatted expiry date. getView inflates a row only when it is not handed a recycled
 * one, and keeps the holder in the row's tag. It then refills every field, so nothing from the
 * earlier entry stays. setBeans swaps the whole list and asks the view to redraw.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.OndemadVideoBean;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;

import java.util.List;

import util.DateFormatter;
import util.DensityUtil;
import util.ImageLoader;

public class OndemandVideoListAdapter extends BaseAdapter {
    public Context     context;
    public List<OndemadVideoBean> beans;


    public OndemandVideoListAdapter(Context context,List<OndemadVideoBean> beans) {
        this.context=context;
        this.beans=beans;
        TokenStore.getTokenStore();
    }

    public void setBeans(List<OndemadVideoBean> beans){
        this.beans=beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows before data arrives.
        return beans==null?0:beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view==null){
            // Inflating against the parent without attaching lets the row take the parent's layout
            // params, while the list view adds the row itself.
            view= LayoutInflater.from(context).inflate(R.layout.ondemand_video_list_item_layout,viewGroup,false);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        OndemadVideoBean bean=beans.get(i);
        ImageLoader.getInstance().loadImage(bean.getImg(),viewHolder.ivVideoPic,107,67);
        viewHolder.tvVideoName.setText(bean.getTitle());
        viewHolder.tvExpireTime.setText(DateFormatter.formatDate(bean.getExpire_time()));
        // Only the last row gets 18dp of bottom padding. Every other row is reset to zero, because
        // a recycled former last row would otherwise keep it.
        if(i==beans.size()-1){
            viewHolder.llContainer.setPadding(0,0,0,DensityUtil.dp2px(context,18));
        }else {
            viewHolder.llContainer.setPadding(0,0,0,0);
        }
        return view;
    }


    public static class ViewHolder {
        public LinearLayout     llContainer;
        public ImageView        ivVideoPic;
        public TextView         tvVideoName;
        public TextView         tvExpireTimeEnd;
        public TextView         tvExpireTime;
        public TextView         tvExpireTimeFore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
