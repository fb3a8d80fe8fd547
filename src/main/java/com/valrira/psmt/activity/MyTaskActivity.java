/*
 * Task screen whose layout id is 0 and whose view, listener and data hooks are all empty.
 */
package com.valrira.psmt.activity;

import com.valrira.psmt.baseclass.BaseActivity;

/**
 * 我的任务界面
 */
public class MyTaskActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
    }
}
