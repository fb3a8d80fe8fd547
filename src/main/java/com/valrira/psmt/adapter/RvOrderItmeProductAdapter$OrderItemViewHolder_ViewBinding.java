/*
 * Fills a product row holder's title, video count, exercise count and subject text fields and its
 * course image from an inflated product layout, each looked up by id with the field's name and its
 * expected class.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvOrderItmeProductAdapter$OrderItemViewHolder_ViewBinding implements Unbinder {
  public RvOrderItmeProductAdapter$OrderItemViewHolder_ViewBinding(
      RvOrderItmeProductAdapter.OrderItemViewHolder target, View source) {
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVideo = ViewFinder.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.tvExercise = ViewFinder.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        target.tvSubject = ViewFinder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.ivCourse = ViewFinder.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
  }

  /**
   * Clears no fields, so the holder keeps its views after this call.
   */
  @Override public void unbind() {
  }
}
