/*
 * Lists the user's courses, one row each with cover image, title, practice and video progress bars
 * with counts, a marker for courses whose videos are not all out yet, and a remaining-days area.
 * Each holder sets its click listener once when it is created and is handed its course on every
 * bind. Because of this the listener always opens the video detail screen for the course currently
 * shown, passing its cid, subject and module ids.
 */
package com.valrira.psmt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.bean.MyChapterBean;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvMyCourseAdapter extends BaseRecyclerAdapter<MyChapterBean.CourseBean, RvMyCourseAdapter.ViewHolder> {

    /**
     * The list is given through setList after the one-argument super constructor, not passed to
     * super.
     */
    public RvMyCourseAdapter(Context context,List<MyChapterBean.CourseBean> list) {
        super(context);
        setList(list);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.my_course_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyChapterBean.CourseBean course=list.get(position);
		imageLoader.loadImage(course.getImg(),holder.ivCourse);
        // Counts arrive as strings and are parsed, so a non-numeric value throws
        // NumberFormatException; with 8 of 12 videos out the marker shows, with 12 of 12 it is
        // hidden.
        if(Integer.parseInt(course.getVideos())<Integer.parseInt(course.getTotal_videos())){
            holder.tvSerialized.setVisibility(View.VISIBLE);
        }else{
            holder.tvSerialized.setVisibility(View.GONE);
        }
        holder.tvCourseTitle.setText(course.getTitle());
        // Max is set before progress; for 20 questions with 5 done the bar fills a quarter.
        holder.pbCourseExer.setMax(Integer.parseInt(course.getTotal_questions()));
        holder.pbCourseExer.setProgress(course.getComplete_questions());
        holder.pbCourseVideo.setMax(Integer.parseInt(course.getTotal_videos()));
        holder.pbCourseVideo.setProgress(course.getComplete_videos());
        holder.tvExerComplete.setText(String.valueOf(course.getComplete_questions()));
        holder.tvExerCount.setText(course.getTotal_questions());
        holder.tvVideoComplete.setText(String.valueOf(course.getComplete_videos()));
        holder.tvVideoCount.setText(course.getTotal_videos());
        // Zero days hides the area with INVISIBLE, which keeps its layout space; any other value
        // is shown as a number.
        if(course.getExpire_day()==0){
            holder.llUsefulTime.setVisibility(View.INVISIBLE);
        }else{
            holder.llUsefulTime.setVisibility(View.VISIBLE);
            holder.tvUsefulTime.setText(String.valueOf(course.getExpire_day()));
        }

        // Must run on every bind because the holder's click listener reads this course when
        // tapped.
        holder.bindCourse(course);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course)
        public ImageView ivCourse;
        @BindView(R.id.tv_serialized)
        public TextView tvSerialized;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @BindView(R.id.pb_course_exer)
        public ProgressBar pbCourseExer;
        @BindView(R.id.tv_exer_complete)
        public TextView tvExerComplete;
        @BindView(R.id.tv_exer_count)
        public TextView tvExerCount;
        @BindView(R.id.pb_course_video)
        public ProgressBar pbCourseVideo;
        @BindView(R.id.tv_video_complete)
        public TextView tvVideoComplete;
        @BindView(R.id.tv_video_count)
        public TextView tvVideoCount;
        @BindView(R.id.tv_useful_time)
        public TextView tvUsefulTime;
        @BindView(R.id.ll_useful_time)
        public LinearLayout llUsefulTime;

        /**
         * Null until the first bind, and the click listener dereferences it.
         */
        public MyChapterBean.CourseBean course;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            setupClickListener();
        }
        public final void setupClickListener(){

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs an analytics event before leaving the screen.
                    MobclickAgent.onEvent(context,"mycourse_item_mid");
                    // context must be an Activity for the result launch below, and request code
                    // 5007 lets that activity recognise the returned result.
                    Intent intent=new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("cid",course.getCid());
                    intent.putExtra("subject_id",course.getSid());
                    intent.putExtra("module_id",course.getMid());
                    ((Activity)context).startActivityForResult(intent,5007);
                }
            });
        }

        public final void bindCourse(MyChapterBean.CourseBean course){
            this.course=course;
        }

    }
}
