/*
 * Binds the background image and question count text of a question-number grid cell holder by id
 * lookup, and nulls both on unbind. Target is cleared last, so a second unbind finds it null and
 * throws IllegalStateException.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class GridViewQuesNumAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected GridViewQuesNumAdapter.ViewHolder target;

  public GridViewQuesNumAdapter$ViewHolder_ViewBinding(GridViewQuesNumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSubjectBg = ViewFinder.findRequiredViewAsType(source, R.id.iv_subject_bg, "field 'ivSubjectBg'", ImageView.class);
    target.tvQuestionNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GridViewQuesNumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the holder keeps no reference to the cell's views.
    target.ivSubjectBg = null;
    target.tvQuestionNum = null;

    this.target = null;
  }
}
