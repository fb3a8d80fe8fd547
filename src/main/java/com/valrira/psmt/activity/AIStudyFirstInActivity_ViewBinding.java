/*
 * Binds the four view fields of AIStudyFirstInActivity, namely the GIF image, the start button,
 * the subject-grade text and its container, to views found by id in the inflated layout. Each
 * lookup throws if the id is missing or the view has another type, and unbinding does nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class AIStudyFirstInActivity_ViewBinding implements Unbinder {
  public AIStudyFirstInActivity_ViewBinding(AIStudyFirstInActivity target, View source) {
    target.ivForeGif = Utils.findRequiredViewAsType(source, R.id.iv_fore_gif, "field 'ivForeGif'", ImageView.class);
    target.tvOpenAiStudy = Utils.findRequiredViewAsType(source, R.id.tv_open_ai_study, "field 'tvOpenAiStudy'", TextView.class);
    target.tvSubjectGrade = Utils.findRequiredViewAsType(source, R.id.tv_subject_grade, "field 'tvSubjectGrade'", TextView.class);
    target.llSubjectGrade = Utils.findRequiredViewAsType(source, R.id.ll_subject_grade, "field 'llSubjectGrade'", LinearLayout.class);
  }
  @Override
  public void unbind() {
  }
}
