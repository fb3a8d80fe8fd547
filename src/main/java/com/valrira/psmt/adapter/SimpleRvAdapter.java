/*
 * Shows a fixed array of strings in a RecyclerView, one per row, using a layout id chosen by the
 * caller. The constructor copies the array into the base class's list. Each created row binds its
 * tv view through Butter Knife, and each bind sets that row's string as the text.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import base.BaseRecyclerAdapter;

public class SimpleRvAdapter extends BaseRecyclerAdapter<String, SimpleRvAdapter.ViewHolder> {
    public int layoutId;
    /**
     * Each entry of items becomes one row, in array order. Later changes to the array do not
     * affect the list. A null array throws.
     */
    public SimpleRvAdapter(Context ctx,int layoutId,String[] items) {
        super(ctx);
        for(int i=0;i<items.length;i++){
            this.add(items[i]);
        }
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout passed in must contain a TextView with id tv, or the holder's Butter Knife
        // bind fails.
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv.setText(dataList.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
