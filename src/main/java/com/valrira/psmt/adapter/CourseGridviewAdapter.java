/*
 * Supplies a grid with one cell per course of a package, showing the course image, title, video
 * count and exercise count. getView inflates the cell layout only when no recycled view is passed.
 * It then creates a holder whose fields ButterKnife binds and stores it as the view's tag, so
 * later reuse skips the lookups.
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

import com.valrira.psmt.bean.PackageDetailBean;
import com.valrira.psmthinking.R;

import java.util.List;

import util.ImageLoader;

public class CourseGridviewAdapter extends BaseAdapter {
    public Context context;
    public List<PackageDetailBean.CoursesBean> courses;

    public CourseGridviewAdapter(Context context, List<PackageDetailBean.CoursesBean> courses) {
        this.courses = courses;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView read the list directly.
        return courses!=null?courses.size():0;
    }

    @Override
    public Object getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent drops the layout params set on the root of the XML.
            view = LayoutInflater.from(context).inflate(R.layout.package_course_gridview_item_layout,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        PackageDetailBean.CoursesBean data = courses.get(i);
        ImageLoader.getInstance().display(data.getImg(),holder.ivCoursePic);
        // %s takes the string form of the count, e.g. 12 gives '视频 : 12集'.
        holder.tvVideoNum.setText(String.format("视频 : %s集",data.getVideos()));
        holder.tvExerciseNum.setText(String.format("习题 : %s题",data.getQ_num()));
        holder.tvCourseDesc.setText(data.getTitle());
        return view;
    }

    public class ViewHolder {
        public ImageView ivCoursePic;
        public TextView tvCourseDesc;
        public TextView tvVideoNum;
        public TextView tvExerciseNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
