/*
 * Shows a row of video index labels and tracks the one that is selected. On binding, each label's
 * selected state is restored from its item. Clicks and selected items both go through selectItem,
 * which records the current label in selectedView and notifies the listener only when the
 * selection moves to another label.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

import util.DensityUtil;

public class RecycleVideoIndexAdapter extends BaseRecyclerAdapter<RecycleVideoIndexAdapter.VideoIndexItem,RecycleVideoIndexAdapter.ViewHolder> {
    /**
     * Label of the selected row, or null before any selection or after its row is rebound to an
     * unselected item.
     */
    public View           selectedView;
    public OnItemSelectedListener listener;

    public RecycleVideoIndexAdapter(Context context, List<VideoIndexItem> datas) {
        super(context, datas);
    }

    @Override
    public void onBindViewHolder(final RecycleVideoIndexAdapter.ViewHolder holder, int position) {
        VideoIndexItem item = datas.get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.llContainer.getLayoutParams();
        // Only the first item gets a 13.5dp left margin. Other items are reset to 0, so a recycled
        // first row loses that margin.
        if(position==0){
            layoutParams.leftMargin=DensityUtil.dp2px(context,13.5f);
        }else{
            layoutParams.leftMargin=DensityUtil.dp2px(context,0);
        }
        // A selected item goes through selectItem, so binding it also notifies the listener if its
        // label was not already the selected one.
        if(item.isSelected()){
            selectItem(holder);
        }else {
            // Clearing the state stops a reused label from showing an earlier item's selection, and
            // from counting as the selected one.
            holder.tvVideoIndex.setSelected(false);
            if (selectedView == holder.tvVideoIndex) {
                selectedView = null;
            }
        }
        holder.tvVideoIndex.setText(item.getText());
        // The click uses whatever item the reused holder shows at that moment. It changes only the
        // label state, not the item's selected flag.
        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(holder);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_index_item_layout,parent,false);
        return new ViewHolder(view);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public class VideoIndexItem{
        public String text;
        public boolean selected;

        public String getText() {
            return text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Example: label A is selected and B is clicked. A is cleared, B is set and the listener gets
     * B's holder. Clicking B again does neither, but selectedView is still set to B.
     */
    public final void selectItem(ViewHolder holder) {
        if(selectedView!=holder.tvVideoIndex) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            holder.tvVideoIndex.setSelected(true);
            if(listener!=null) {
                listener.onItemSelected(holder);
            }
        }
        selectedView=holder.tvVideoIndex;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout llContainer;
        public TextView     tvVideoIndex;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemSelectedListener{
        void onItemSelected(ViewHolder holder);
    }
}
