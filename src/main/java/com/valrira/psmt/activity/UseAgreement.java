/*
 * Displays the user agreement layout and reports the page's start and end to Umeng analytics as
 * the screen resumes and pauses.
 */
package com.valrira.psmt.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

public class UseAgreement extends OldBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useagreement);
        Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        setSuspended(true);
    }
    @Override
    public void onPause() {
        // The page end is reported before super.onPause, and the page start before super.onResume.
        MobclickAgent.onPageEnd("用户协议页面");
        super.onPause();
    }
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("用户协议页面");
        super.onResume();
    }
}
