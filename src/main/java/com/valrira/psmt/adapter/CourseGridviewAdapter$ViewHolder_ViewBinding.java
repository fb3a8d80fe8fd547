/*
 * Fills the four view fields of a course grid cell holder (image, title and two counts) by looking
 * each one up by id in the given cell view, and clears them on unbind. Binding happens once, in
 * the constructor.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class CourseGridviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected CourseGridviewAdapter.ViewHolder target;

  public CourseGridviewAdapter$ViewHolder_ViewBinding(CourseGridviewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCoursePic = ViewFinder.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.tvVideoNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseGridviewAdapter.ViewHolder target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCoursePic = null;
    target.tvCourseDesc = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;

    this.target = null;
  }
}
