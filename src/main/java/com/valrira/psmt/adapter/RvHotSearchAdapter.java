/*
 * Shows a list of strings, one per row, as the text of each row's button view. The base class
 * keeps the list given to the constructor and supplies the inflater.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvHotSearchAdapter extends BaseRecyclerAdapter<String, RvHotSearchAdapter.ViewHolder> {





    public RvHotSearchAdapter(Context mContext, List<String> mData) {
        super(mContext, mData);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvBtn.setText(dataList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so nothing is attached here; RecyclerView attaches the returned
        // view itself.
        View view = layoutInflater.inflate(R.layout.item_rv_hotsearch, null, false);
        return new ViewHolder(view);

    }



    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills tvBtn in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
