/*
 * Hosts the account-binding choice as two tabs backed by a ViewPager: one fragment for a user who
 * already has an account and one for a user who has none. The login extras "openid", "type" and
 * "access_token" are read from the intent and passed on to both fragments as arguments.
 */
package com.valrira.psmt.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.fragment.HaveAccountBindFragment;
import com.valrira.psmt.fragment.NoAccountBindFragment;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import adapters.TabPagerAdapter;

public class BindAccountActivity extends BaseActivity {
    private static final String[] TAB_TITLES = {"已有小学数学思维奥数账号", "没有小学数学思维奥数账号"};
    public TabLayout tlBindAccount;
    public ViewPager vpBindAccount;
    private List<Fragment> fragments;
    private HaveAccountBindFragment haveAccountFragment;
    private NoAccountBindFragment noAccountFragment;
    private String openId;
    private String loginType;
    private String accessToken;


    @Override
    public void initData() {
        // A launch without extras is tolerated; the three values then stay null and are still
        // passed to the fragments.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            openId = bundle.getString("openid");
            loginType = bundle.getString("type");
            accessToken = bundle.getString("access_token");
        }
        setupViewPager();
    }

    private void setupViewPager() {
        // The same Bundle instance is set as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("openid",openId);
        bundle.putString("access_token",accessToken);
        bundle.putString("type",loginType);

        haveAccountFragment = new HaveAccountBindFragment();
        haveAccountFragment.setArguments(bundle);
        noAccountFragment = new NoAccountBindFragment();
        noAccountFragment.setArguments(bundle);
        // List order must match TAB_TITLES: index 0 is the have-account fragment and index 1 is
        // the no-account fragment.
        fragments = new ArrayList<>();
        fragments.add(haveAccountFragment);
        fragments.add(noAccountFragment);

        // The pager gets its adapter before the tab layout is linked to it below.
        vpBindAccount.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, TAB_TITLES));

        tlBindAccount.setIndicatorAutoFitText(true);
        tlBindAccount.setupWithViewPager(vpBindAccount);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    public void initView() {

    }
}
