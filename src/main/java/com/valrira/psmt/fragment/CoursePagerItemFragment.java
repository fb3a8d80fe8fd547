/*
 * Declares the views of a refreshable course page: a pull-to-refresh layout, the course list
 * inside it and a blank placeholder, all filled by the matching view binding.
 */
package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;

import base.BaseFragment;

public class CoursePagerItemFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener {


    public CanRefreshLayout crlRefresh;
    public RecyclerView rvCourse;

    public FrameLayout layoutBlank;

}
