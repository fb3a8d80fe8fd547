/*
 * Shows search suggestions as a plain list, putting each SuggestItem's title into one row's
 * TextView. The data list comes from the base class. Rows have no click handling here.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.SearchActivity;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvSearchSuggestAdapter extends BaseRecyclerAdapter<SearchActivity.SuggestItem,RvSearchSuggestAdapter.ViewHolder> {


    public RvSearchSuggestAdapter(Context context, List<SearchActivity.SuggestItem> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            SearchActivity.SuggestItem item = mDataList.get(position);
            holder.title.setText(item.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root layout params, and RecyclerView
        // gives the row default ones.
        View convertView = mInflater.inflate(R.layout.item_search_suggest,null,false);
        return new ViewHolder(convertView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
