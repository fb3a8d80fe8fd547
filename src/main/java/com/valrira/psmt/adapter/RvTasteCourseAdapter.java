/*
 * Adapter for free taste courses: each row shows the item's image, its title, and a play icon
 * string followed by its islearning value. Rows are inflated from taste_course_item_layout, and
 * ButterKnife fills the holder's views through the matching _ViewBinding class.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.HomeDataBean;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

import util.ImageLoader;

public class RvTasteCourseAdapter extends BaseRecyclerAdapter<HomeDataBean.FreesEntity, RvTasteCourseAdapter.ViewHolder> {

    public RvTasteCourseAdapter(Context context, List<HomeDataBean.FreesEntity> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        HomeDataBean.FreesEntity freesEntity = dataList.get(i);
        // Passes 135 and 91 as the size for the cover image; ImageLoader decides how they are
        // applied.
        ImageLoader.getInstance().loadSizedImage(freesEntity.getImg(), viewHolder.ivCoursePic, 135, 91);
        viewHolder.tvCourseName.setText(freesEntity.getTitle());
        // Concatenates the icon string resource with the value, so a value of 12 gives the icon
        // text immediately followed by 12, with no space.
        viewHolder.itvWatchNum.setText(context.getString(R.string.click_to_play_icon) + freesEntity.getIslearning());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.taste_course_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCoursePic;
        public TextView tvCourseName;
        public IconTextView itvWatchNum;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
