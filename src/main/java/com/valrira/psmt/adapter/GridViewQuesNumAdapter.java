/*
 * Supplies a grid with one cell per question subject, showing the subject's image and its question
 * count. Cells are recycled through a holder stored as the view's tag, and ButterKnife binds its
 * fields only when a cell is first inflated.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.MyQuestionSubjectData;
import com.valrira.psmthinking.R;

import java.util.List;

import util.DensityUtil;
import util.ImageLoader;

public class GridViewQuesNumAdapter extends BaseAdapter {
    public List<MyQuestionSubjectData> subjects;
    public Context context;

    public GridViewQuesNumAdapter(Context context, List<MyQuestionSubjectData> subjects) {
        this.subjects = subjects;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return subjects==null?0:subjects.size();
    }

    @Override
    public Object getItem(int i) {
        return subjects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_question_num_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyQuestionSubjectData data = subjects.get(i);
        // The loader is given a size of 99 by 124 dp, converted to pixels for this screen's
        // density.
        ImageLoader.getInstance().load(data.getImg2x(),holder.ivSubjectBg,DensityUtil.dp2px(context,99.0F),DensityUtil.dp2px(context,124.0F));
        // Appending to an empty string turns the count into text; passing an int to setText would
        // look it up as a string resource id.
        holder.tvQuestionNum.setText(data.getCounts() + "");
        return view;
    }

    public class ViewHolder {
        public ImageView ivSubjectBg;
        public TextView tvQuestionNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
