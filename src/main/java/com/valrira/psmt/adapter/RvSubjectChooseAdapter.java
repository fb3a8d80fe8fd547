/*
 * Adapter that shows one subject name per row and marks the row at selectedPosition through the
 * TextView's selected state. selectPosition changes the index and redraws every row, while
 * setSelectedPosition only stores it.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.SubjectAndModuleBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvSubjectChooseAdapter extends BaseRecyclerAdapter<SubjectAndModuleBean.SubjectsBean, RvSubjectChooseAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first subject is shown selected before any call; an index outside the
     * list matches no row.
     */
    public int selectedPosition = 0;

    public RvSubjectChooseAdapter(Context context, List<SubjectAndModuleBean.SubjectsBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SubjectAndModuleBean.SubjectsBean subjectEntity = dataList.get(i);
        viewHolder.tv.setText(subjectEntity.getName());
        // Both branches are needed because holders are recycled: a reused view may still carry
        // selected=true from another row.
        if (selectedPosition == i) {
            viewHolder.tv.setSelected(true);
        } else {
            viewHolder.tv.setSelected(false);
        }

    }

    /**
     * No notify call here, so rows already on screen keep their old highlight until they are next
     * bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_subject_choose, viewGroup, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
