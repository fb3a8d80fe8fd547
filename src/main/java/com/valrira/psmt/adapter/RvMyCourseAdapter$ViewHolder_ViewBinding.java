/*
 * Fills the eleven public view fields of a course row holder by looking up each child of the row
 * view by id and expected type, giving the field name as the description for lookup failures. The
 * constructor does all the work; unbind is empty and clears no field, so the holder keeps its
 * views.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * source is the row view passed to ButterKnife.bind in the holder constructor, so every id
     * must exist in the course row layout.
     */
    public RvMyCourseAdapter$ViewHolder_ViewBinding(RvMyCourseAdapter.ViewHolder holder, View source) {
        holder.ivCourse = ViewFinder.findViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        holder.tvSerialized = ViewFinder.findViewAsType(source, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
        holder.tvCourseTitle = ViewFinder.findViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        holder.pbCourseExer = ViewFinder.findViewAsType(source, R.id.pb_course_exer, "field 'pbCourseExer'", ProgressBar.class);
        holder.tvExerComplete = ViewFinder.findViewAsType(source, R.id.tv_exer_complete, "field 'tvExerComplete'", TextView.class);
        holder.tvExerCount = ViewFinder.findViewAsType(source, R.id.tv_exer_count, "field 'tvExerCount'", TextView.class);
        holder.pbCourseVideo = ViewFinder.findViewAsType(source, R.id.pb_course_video, "field 'pbCourseVideo'", ProgressBar.class);
        holder.tvVideoComplete = ViewFinder.findViewAsType(source, R.id.tv_video_complete, "field 'tvVideoComplete'", TextView.class);
        holder.tvVideoCount = ViewFinder.findViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
        holder.tvUsefulTime = ViewFinder.findViewAsType(source, R.id.tv_useful_time, "field 'tvUsefulTime'", TextView.class);
        // The course adapter makes this container visible or invisible as a whole, while
        // tvUsefulTime only receives the day count.
        holder.llUsefulTime = ViewFinder.findViewAsType(source, R.id.ll_useful_time, "field 'llUsefulTime'", LinearLayout.class);
    }
    @Override
    public void unbind() {
    }
}
