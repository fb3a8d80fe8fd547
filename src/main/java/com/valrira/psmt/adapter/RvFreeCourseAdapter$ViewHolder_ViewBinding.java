/*
 * Fills the four view fields of a free-course row holder from its row view. Each is looked up by
 * resource id, with a label naming the field and the expected widget class.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvFreeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvFreeCourseAdapter$ViewHolder_ViewBinding(RvFreeCourseAdapter$ViewHolder target,
      View view) {

    target.ivCourse = ViewFinder.findViewAsType(view, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvHaveBuy = ViewFinder.findViewAsType(view, R.id.tv_have_buy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = ViewFinder.findViewAsType(view, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = ViewFinder.findViewAsType(view, R.id.tv_have_see, "field 'tvHaveSee'", TextView.class);
  }
  /**
   * Releases nothing; the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
