/*
 * Fills a hot-course row holder by looking up each of its ten views by id in the row layout and
 * casting it to the type of its field.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RecycleHotCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RecycleHotCourseAdapter$ViewHolder_ViewBinding(RecycleHotCourseAdapter$ViewHolder target, View source) {
        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the error. Any layout change must therefore keep every id listed here.
        target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
        target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvWathchedNum = Utils.findRequiredViewAsType(source, R.id.tv_wathched_num, "field 'tvWathchedNum'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
        target.flOldPrice = Utils.findRequiredViewAsType(source, R.id.fl_old_price, "field 'flOldPrice'", FrameLayout.class);
    }

    /**
     * unbind leaves every field set, so the holder keeps its views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
