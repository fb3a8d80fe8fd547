/*
 * Connects the statistics screen's eight view fields to views found by id in the inflated layout,
 * all in one constructor pass. Unbinding does nothing.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class AIStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws an exception naming the quoted field if the id is missing or the view has
     * another type. After this constructor has run, AIStatisticsActivity's initView, listeners and
     * onResume can dereference these fields without null checks. The lines are independent, so
     * their order does not matter.
     */
    public AIStatisticsActivity_ViewBinding(AIStatisticsActivity target, View source) {
        target.rvPracticeStatistic = Utils.findRequiredViewAsType(source, R.id.rv_practice_statistic, "field 'rvPracticeStatistic'", RecyclerView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvSubjectGrade = Utils.findRequiredViewAsType(source, R.id.tv_subject_grade, "field 'tvSubjectGrade'", TextView.class);
        target.llSubjectGrade = Utils.findRequiredViewAsType(source, R.id.ll_subject_grade, "field 'llSubjectGrade'", LinearLayout.class);
        target.tvOpenAiStudy = Utils.findRequiredViewAsType(source, R.id.tv_open_ai_study, "field 'tvOpenAiStudy'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }
    @Override
    public void unbind() {
    }
}
