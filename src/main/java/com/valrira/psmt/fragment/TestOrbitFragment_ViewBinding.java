/*
 * Assigns each of TestOrbitFragment's fifteen public view fields by looking up a resource id in
 * the source view and passing the field's class with it, plus the field's name as a label. The
 * fields have to stay public and non-final for these direct assignments. unbind has an empty body,
 * so after it is called the fields still refer to the same views.
 */
package com.valrira.psmt.fragment;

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

public class TestOrbitFragment_ViewBinding implements Unbinder {
  /**
   * source must be the view inflated from fragment_test_orbit, since every id below is looked up
   * in it; the class passed with each id is the declared type of the field it fills.
   */
  public TestOrbitFragment_ViewBinding(TestOrbitFragment target, View source) {
    // crl_refresh is the same id that the order and video fragments' bindings use for their
    // refresh layouts, so each of those layouts carries it.
    target.crlRefresh = ViewFinder.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ccvBgChart = ViewFinder.findRequiredViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
    target.ccvTestNum = ViewFinder.findRequiredViewAsType(source, R.id.ccv_test_num, "field 'ccvTestNum'", BarChart.class);
    target.tvTimeChoose = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    // Ids such as chart_testCount_Pie and tv_total_tight_rate are matched exactly as written,
    // mixed case and spelling included.
    target.chartTestCountPie = ViewFinder.findRequiredViewAsType(source, R.id.chart_testCount_Pie, "field 'chartTestCountPie'", PieChart.class);
    target.tvPercent = ViewFinder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSubject = ViewFinder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCompleteQuestionNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_complete_question_num, "field 'tvCompleteQuestionNum'", TextView.class);
    target.tvRightRate = ViewFinder.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvDoQueationTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_do_queation_time, "field 'tvDoQueationTime'", TextView.class);
    // Bound with the project's own MyGridView class, matching the gvSubject field's type.
    target.gvSubject = ViewFinder.findRequiredViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvTotalCompleteQuestionNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_total_complete_question_num, "field 'tvTotalCompleteQuestionNum'", TextView.class);
    target.tvTotalTightRate = ViewFinder.findRequiredViewAsType(source, R.id.tv_total_tight_rate, "field 'tvTotalTightRate'", TextView.class);
    target.tvBeatStudentPercent = ViewFinder.findRequiredViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
    target.llCheckLastStudyReport = ViewFinder.findRequiredViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }
  @Override
  public void unbind() {
  }
}
