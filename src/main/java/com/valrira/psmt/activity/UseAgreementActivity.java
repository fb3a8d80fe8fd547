/*
 * Shows the user agreement layout and reports this page to MobclickAgent analytics. It loads no
 * data and sets up no views or listeners.
 */
package com.valrira.psmt.activity;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

public class UseAgreementActivity extends BaseActivity {

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_useagreement;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

    }
    @Override
    public void onResume() {
        // Reporting the start on resume and the end on pause pairs the two calls for each visit to
        // the page.
        MobclickAgent.onPageStart("用户协议页面");
        super.onResume();
    }
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("用户协议页面");
        super.onPause();
    }
}
