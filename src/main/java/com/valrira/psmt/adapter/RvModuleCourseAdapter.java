/*
 * Lists the chapters of one home module, binding each chapter's image, title and video count into
 * a CourseHolder. dataList, inflater, imageLoader and context come from BaseRecyclerAdapter. A tap
 * on a row starts VideoDetailActivity with that chapter's id in "cid".
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.bean.SubjectData;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

/**
 * The courses (chapters) of one home module; a tap opens the course in VideoDetailActivity.
 */
public class RvModuleCourseAdapter extends BaseRecyclerAdapter<SubjectData.ModulesBean.ChaptersBean, RvModuleCourseAdapter.CourseHolder> {

    public RvModuleCourseAdapter(Context context, List<SubjectData.ModulesBean.ChaptersBean> chapters) {
        super(context, chapters);
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseHolder(inflater.inflate(R.layout.item_rv_module_course, parent, false));
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        // chapter is final so that the click listener below captures the chapter bound at this
        // position.
        final SubjectData.ModulesBean.ChaptersBean chapter = dataList.get(position);
        imageLoader.loadImage(chapter.getImg(), holder.ivCourse);
        holder.tvCourseTitle.setText(chapter.getTitle());
        // A total_videos of 12, for example, shows as "共12集".
        holder.tvVideoNum.setText("共" + chapter.getTotal_videos() + "集");
        // A new listener is set on every bind because holders are recycled. It replaces the
        // previous one, so a tap always opens the chapter currently shown in that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("cid", chapter.getId());
                context.startActivity(intent);
            }
        });
    }

    public static class CourseHolder extends RecyclerView.ViewHolder {
        public ImageView ivCourse;
        public TextView tvCourseTitle;
        public TextView tvVideoNum;

        public CourseHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            ivCourse = (ImageView) itemView.findViewById(R.id.iv_course);
            tvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_title);
            tvVideoNum = (TextView) itemView.findViewById(R.id.tv_video_num);
        }
    }
}
