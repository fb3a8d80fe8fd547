/*
 * Shows SelectionCenterFragment as a standalone screen. On view setup it creates the fragment,
 * gives it a non-null arguments bundle and adds it to the ll_container view. Because the bundle is
 * present, the fragment shows its back button and skips its MainActivity-only status bar calls.
 */
package com.valrira.psmt.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmthinking.R;

/**
 * 精选中心Activity
 */
public class SelectionCenterActivity extends BaseActivity {
    public Fragment fragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the field after the base teardown, so the activity no longer refers to the
        // fragment.
        fragment = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_center;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        fragment = new SelectionCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The fragment is added under the tag "ONE" so it can be found by tag later. commit()
        // schedules the transaction rather than running it at once.
        beginTransaction.add(R.id.ll_container, fragment, "ONE");
        beginTransaction.commit();
    }
}
