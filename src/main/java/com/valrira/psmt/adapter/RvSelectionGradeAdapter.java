/*
 * Lists grade options, each showing a price and a title, and highlights exactly one row. The
 * highlight is the selected state of the row container, which the layout's drawables can style.
 * Changing the selection through setSelectedPosition rebinds every row, so the old highlight
 * clears.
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

import com.valrira.psmt.bean.SelectionGradeBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvSelectionGradeAdapter extends BaseRecyclerAdapter<SelectionGradeBean, RvSelectionGradeAdapter.ViewHolder>{

    /**
     * Defaults to 0, so the first grade is highlighted before any choice. It is not checked
     * against the list size.
     */
    public int selectedPosition = 0;

    public RvSelectionGradeAdapter (Context context, List<SelectionGradeBean> data){
        super(context,data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectionGradeBean bean = mDataList.get(position);
        holder.tvPrice.setText(bean.getPrice());
        holder.tvTitle.setText(bean.getTitle());
        if (selectedPosition == position){
            holder.llContainer.setSelected(true);
        }else{
            holder.llContainer.setSelected(false);
        }
    }

    /**
     * A full refresh, because both the old and the new selected rows have to rebind.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_selection_grade,parent,false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice;
        public TextView tvTitle;
        public LinearLayout llContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
