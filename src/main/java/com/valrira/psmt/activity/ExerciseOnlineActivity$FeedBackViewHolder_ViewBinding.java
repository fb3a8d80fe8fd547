/*
 * Fills the four view fields of a FeedBackViewHolder from a source view. Each field is looked up
 * through ViewFinder by its layout id and its widget class, with the field's name passed along.
 * The binding keeps no state of its own, and unbind clears nothing, so the holder keeps its views
 * afterwards.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding implements Unbinder {
  public ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding(
      ExerciseOnlineActivity.FeedBackViewHolder target, View source) {
    target.iconFeedbackClose = ViewFinder.findRequiredViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
    target.rvQuestionType = ViewFinder.findRequiredViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
    target.editDesc = ViewFinder.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    target.tvSure = ViewFinder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
