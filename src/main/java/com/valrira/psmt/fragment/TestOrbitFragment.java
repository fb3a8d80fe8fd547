/*
 * Inflates fragment_test_orbit and keeps its refresh layout, bar and pie charts, text views, grid
 * and report row in public fields that TestOrbitFragment_ViewBinding fills. onLazyLoad only
 * registers the fragment as the refresh listener, and initViews and onRefresh have empty bodies,
 * so no data is loaded or drawn into these views here.
 */
package com.valrira.psmt.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmthinking.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import lazyload.BaseFragment;

/**
 * 学习轨迹考试纬度
 */
public class TestOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {

    /**
     * Receives its listener in onLazyLoad, not in initViews, so it has none from this class until
     * the lazy load has run.
     */
    public CanRefreshLayout crlRefresh;

    public BarChart ccvBgChart;
    public BarChart ccvTestNum;
    public TextView tvTimeChoose;
    public PieChart chartTestCountPie;
    public TextView tvPercent;
    public TextView tvSubject;
    public TextView tvCompleteQuestionNum;
    public TextView tvRightRate;
    public TextView tvDoQueationTime;
    public MyGridView gvSubject;
    public TextView tvTotalCompleteQuestionNum;
    public TextView tvTotalTightRate;
    public TextView tvBeatStudentPercent;
    public LinearLayout llCheckLastStudyReport;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_test_orbit, container, false);
    }

    @Override
    public void onLazyLoad() {
        crlRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initViews(View view) {

    }

    /**
     * Called by the refresh layout on a pull, once onLazyLoad has registered this fragment.
     */
    @Override
    public void onRefresh() {

    }
}
