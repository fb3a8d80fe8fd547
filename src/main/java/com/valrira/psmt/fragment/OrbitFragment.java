package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseFragment;

import listener.FragmentCallbacks;

/**
 * Declares the VIP page views that OrbitFragment_ViewBinding fills by resource id.
 */
public class OrbitFragment extends BaseFragment implements FragmentCallbacks {
    public ImageView ivVipInfo;
    public RelativeLayout rlVipInfo;
    public ImageView ivAvatar;
    public TextView tvNick;
    public TextView tvVipDays;
    public TextView tvRenewal;
    public ImageView ivVideoStatistics;
    public ImageView ivQuestionStatistics;
    public RecyclerView rvVipCourse;
}
