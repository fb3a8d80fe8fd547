/*
 * Shows a statistics screen whose two image buttons open the video-statistics and
 * question-statistics activities. Its views are assigned by OrbitFragment_ViewBinding. The avatar,
 * nickname, VIP and course-list fields are bound but not used by the code here.
 */
package com.valrira.psmt.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.psmt.activity.TestOrbitActivity;
import com.valrira.psmt.activity.VideoOrbitActivity;
import com.valrira.psmthinking.R;

import base.BaseFragment;

import listener.FragmentCallbacks;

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

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Passes the container for layout parameters but false to attach, leaving attachment to
        // the fragment machinery.
        return inflater.inflate(R.layout.fragment_orbit, container, false);
    }

    @Override
    public void setListener() {
        //视频统计
        ivVideoStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, VideoOrbitActivity.class));
            }
        });

        //做题统计
        ivQuestionStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TestOrbitActivity.class));
            }
        });
    }
}
