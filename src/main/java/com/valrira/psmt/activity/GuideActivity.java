/*
 * Shows four guide pages in a pager and then hands over to OneClickLoginActivity. Leaving by
 * either button, or by swiping past the last page, writes IS_NOT_FIRST_RUN as true, starts login
 * and finishes. initView also stores today's day of the year as lastTime and an intervalTime of 3
 * in preferences, and turns on full screen.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.AutoHeightViewpager;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

import adapters.TabPagerAdapter;

import guide.GuideFragment1;
import guide.GuideFragment2;
import guide.GuideFragment3;
import guide.GuideFragment4;

import util.SpUtils;

public class GuideActivity extends BaseActivity {

    public AutoHeightViewpager viewPagerGuide;
    public TextView tvRegister;
    public TextView tvLogin;
    public RelativeLayout llButton;
    public ArrayList<Fragment> fragments;
    public TabPagerAdapter pagerAdapter;

    /**
     * True once the current gesture has settled or gone idle. The overscroll check needs it to
     * still be false when an idle state follows a drag.
     */
    public boolean scrolledToEnd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR lies between 1 and 366, so the cast to int loses nothing.
        long lastTime = calendar.get(Calendar.DAY_OF_YEAR);
        SpUtils.putValue(this,"lastTime", (int) lastTime);
        SpUtils.putValue(this,"intervalTime",3);

        GuideFragment1 guideFragment1=new GuideFragment1();
        GuideFragment2 guideFragment2=new GuideFragment2();
        GuideFragment3 guideFragment3=new GuideFragment3();
        GuideFragment4 guideFragment4=new GuideFragment4();

        fragments=new ArrayList<Fragment>();
        fragments.add(guideFragment1);
        fragments.add(guideFragment2);
        fragments.add(guideFragment3);
        fragments.add(guideFragment4);

        pagerAdapter=new TabPagerAdapter(getSupportFragmentManager(),fragments,null);
        viewPagerGuide.setAdapter(pagerAdapter);

        setFullScreen(true);
    }

    @Override
    public void initListeners() {
        viewPagerGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // A new drag clears the flag so this gesture is judged afresh.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        scrolledToEnd=false;
                        break;
                    // Example: on page 4, a drag that cannot move the pager goes from DRAGGING
                    // straight to IDLE with the flag still false, so login opens. A swipe from
                    // page 3 to 4 passes through SETTLING, which sets the flag, so the idle that
                    // follows does nothing.
                    case ViewPager.SCROLL_STATE_IDLE:
                        //越界滑动，跳转登录界面
                        if (!scrolledToEnd && viewPagerGuide.getCurrentItem() == fragments.size() - 1) {
                            SpUtils.putValue(context,"IS_NOT_FIRST_RUN",true);
                            Intent intent = new Intent();
                            intent.setClass(context, OneClickLoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        // The flag is set after every idle state, so a later idle without a new
                        // drag cannot trigger the jump.
                        scrolledToEnd = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        scrolledToEnd = true;
                        break;
                }
            }
        });

        // Both buttons act like the overscroll: they mark the guide as seen, open
        // OneClickLoginActivity and finish, so back does not return to the guide.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putValue(context, "IS_NOT_FIRST_RUN", true);
                Intent intent=new Intent();
                intent.setClass(context,OneClickLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putValue(context, "IS_NOT_FIRST_RUN", true);
                Intent intent = new Intent(context, OneClickLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void onPause() {
        // Page end is reported to analytics before the superclass pause, paired with page start in
        // onResume.
        MobclickAgent.onPageEnd("GuideScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GuideScreen");
        super.onResume();
    }
}
