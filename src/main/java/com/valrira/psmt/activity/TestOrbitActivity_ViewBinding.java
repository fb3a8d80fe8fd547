/*
 * Binds the views of TestOrbitActivity: the constructor looks up each id in the source view and
 * assigns the result, typed by the class passed in, to the matching public field, with a field
 * description passed along to ViewFinder. unbind does nothing, so the activity keeps its view
 * references after unbinding.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmthinking.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import binding.ViewFinder;

public class TestOrbitActivity_ViewBinding implements Unbinder {
  /**
   * initView, initData and setListener dereference these fields directly, so this binding must
   * happen before any of them runs.
   */
  public TestOrbitActivity_ViewBinding(TestOrbitActivity target, View source) {
    // Each id must exist in the inflated layout, and the view there must have the type the field
    // expects.
    target.crlRefresh = ViewFinder.findViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'",CanRefreshLayout.class);
    target.ccvBgChart = ViewFinder.findViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'",BarChart.class);
    target.ccvTestNum = ViewFinder.findViewAsType(source, R.id.ccv_test_num, "field 'ccvTestNum'",BarChart.class);
    target.tvTimeChoose = ViewFinder.findViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'",TextView.class);
    target.chartTestCountPie = ViewFinder.findViewAsType(source, R.id.chart_testCount_Pie, "field 'chartTestCountPie'",PieChart.class);
    target.tvPercent = ViewFinder.findViewAsType(source, R.id.tv_percent, "field 'tvPercent'",TextView.class);
    target.tvSubject = ViewFinder.findViewAsType(source, R.id.tv_subject, "field 'tvSubject'",TextView.class);
    target.tvCompleteQuestionNum = ViewFinder.findViewAsType(source, R.id.tv_complete_question_num, "field 'tvCompleteQuestionNum'",TextView.class);
    target.tvRightRate = ViewFinder.findViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'",TextView.class);
    target.tvDoQueationTime = ViewFinder.findViewAsType(source, R.id.tv_do_queation_time, "field 'tvDoQueationTime'",TextView.class);
    target.gvSubject = ViewFinder.findViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvTotalCompleteQuestionNum = ViewFinder.findViewAsType(source, R.id.tv_total_complete_question_num, "field 'tvTotalCompleteQuestionNum'",TextView.class);
    target.tvTotalTightRate = ViewFinder.findViewAsType(source, R.id.tv_total_tight_rate, "field 'tvTotalTightRate'",TextView.class);
    target.tvBeatStudentPercent = ViewFinder.findViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'",TextView.class);
    target.llCheckLastStudyReport = ViewFinder.findViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
