/*
 * Shows coupons in two swipeable tabs, each a MyCouponFragment whose arguments say whether it
 * lists package or course coupons. initView builds both fragments and passes each the ticket_id
 * from the launching Intent. It then hands them to a TabPagerAdapter with titles from
 * arr_use_coupon and links the TabLayout to the pager. The back icon just finishes the activity.
 */
package com.valrira.psmt.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.fragment.MyCouponFragment;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import adapters.TabPagerAdapter;

import utils.StatusBarUtils;
import util.DensityUtil;

/**
 * 使用优惠券
 */

public class UseCouponActivity extends BaseActivity {
    /**
     * These view fields are filled by UseCouponActivity_ViewBinding and must be set before
     * initView uses them.
     */
    public IconTextView itvBack;
    public ViewPager vpUseCoupon;
    public TabLayout tlUseCoupon;

    public MyCouponFragment courseCouponFragment;
    public MyCouponFragment packageCouponFragment;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(context, R.color.bg_blue));
        courseCouponFragment = new MyCouponFragment();
        packageCouponFragment = new MyCouponFragment();
        Bundle courseArgs = new Bundle();
        courseArgs.putString("type","course");
        Bundle packageArgs = new Bundle();
        packageArgs.putString("type","package");
        // Both tabs get the same ticket_id; if the Intent lacks that extra, getStringExtra returns
        // null and null is stored in both bundles.
        courseArgs.putString("ticket_id", getIntent().getStringExtra("ticket_id"));
        packageArgs.putString("ticket_id", getIntent().getStringExtra("ticket_id"));
        courseCouponFragment.setArguments(courseArgs);
        packageCouponFragment.setArguments(packageArgs);
        // Package coupons are added first, so they are page 0 under the first title of
        // arr_use_coupon, and course coupons are page 1.
        fragments.add(packageCouponFragment);
        fragments.add(courseCouponFragment);
        vpUseCoupon.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments,
                getResources().getStringArray(R.array.arr_use_coupon)));
        tlUseCoupon.setIndicatorAutoFitText(true);
        tlUseCoupon.setMyCustomViewId(R.layout.layout_use_coupon_tab_item);
        // 每个标签的最小宽度为屏幕宽度的一半
        tlUseCoupon.setRequestedTabMinWidth(DensityUtil.dp2px(context, DensityUtil.px2dp(context, StatusBarUtils.getScreenWidth(context)/2)));
        // The pager is linked last, once its adapter and the tab options are in place.
        tlUseCoupon.setupWithViewPager(vpUseCoupon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_coupon;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UseCouponActivity.this.finish();
            }
        });
    }
}
