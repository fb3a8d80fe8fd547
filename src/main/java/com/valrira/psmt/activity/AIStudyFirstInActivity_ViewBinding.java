package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

public class AIStudyFirstInActivity_ViewBinding implements Unbinder {
  public AIStudyFirstInActivity_ViewBinding(AIStudyFirstInActivity target, View source) {
    target.ivForeGif = b_2.b(source, R.id.iv_fore_gif, "field 'ivForeGif'", ImageView.class);
    target.tvOpenAiStudy = b_2.b(source, R.id.tv_open_ai_study, "field 'tvOpenAiStudy'", TextView.class);
    target.tvSubjectGrade = b_2.b(source, R.id.tv_subject_grade, "field 'tvSubjectGrade'", TextView.class);
    target.llSubjectGrade = b_2.b(source, R.id.ll_subject_grade, "field 'llSubjectGrade'", LinearLayout.class);
  }
}
