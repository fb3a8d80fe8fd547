/*
 * Assigns each of VideoOrbitFragment's fifteen public view fields by looking up a resource id in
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

public class VideoOrbitFragment_ViewBinding implements Unbinder {
  /**
   * source must be the view inflated from fragment_video_orbit, since every id below is looked up
   * in it; the class passed with each id is the declared type of the field it fills.
   */
  public VideoOrbitFragment_ViewBinding(VideoOrbitFragment target, View source) {
    // crl_refresh is the same id that the order and test fragments' bindings use for their refresh
    // layouts, so each of those layouts carries it.
    target.crlRefresh = ViewFinder.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ccvBgChart = ViewFinder.findRequiredViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
    target.ccvWhatchTime = ViewFinder.findRequiredViewAsType(source, R.id.ccv_whatch_time, "field 'ccvWhatchTime'", BarChart.class);
    target.tvTimeChoose = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    // Ids such as chart_videoCount_Pie and ccv_whatch_time are matched exactly as written, mixed
    // case and spelling included.
    target.chartVideoCountPie = ViewFinder.findRequiredViewAsType(source, R.id.chart_videoCount_Pie, "field 'chartVideoCountPie'", PieChart.class);
    target.tvPercent = ViewFinder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSubject = ViewFinder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvWatchedVideoNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_watched_video_num, "field 'tvWatchedVideoNum'", TextView.class);
    target.tvNotWatchedVideoNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_not_watched_video_num, "field 'tvNotWatchedVideoNum'", TextView.class);
    target.tvWatchedVideoTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_watched_video_time, "field 'tvWatchedVideoTime'", TextView.class);
    // Bound with the project's own MyGridView class, matching the gvSubject field's type.
    target.gvSubject = ViewFinder.findRequiredViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvAllWatchedVideoNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_all_watched_video_num, "field 'tvAllWatchedVideoNum'", TextView.class);
    target.tvAllWatchedVideoTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_all_watched_video_time, "field 'tvAllWatchedVideoTime'", TextView.class);
    target.tvBeatStudentPercent = ViewFinder.findRequiredViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
    target.llCheckLastStudyReport = ViewFinder.findRequiredViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }
  @Override
  public void unbind() {
  }
}
