/*
 * Acts as a pass-through screen for notification taps. When the launching intent carries the
 * customer-service notification extra, it builds a consult source, opens the Unicorn service chat
 * if the SDK is initialized, then clears its intent and finishes. Without the extra it takes no
 * action.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmthinking.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import statusbar.StatusBarUtil;

public class TransparentActivity extends BaseActivity{
    @Override
    public int getLayoutId() {
        // The status bar is made transparent while the layout id is fetched, before the content is
        // set.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        return R.layout.activity_transparent;
    }

    @Override
    public void initData(){
        Intent intent = getIntent();
        if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")){
            ConsultSource source = new ConsultSource("推送进入", "点击推送进入", "保留字段");
            source.isSendProductonRobot=true;
            source.prompt ="连接客服成功!";
            source.VIPStaffAvatarUrl="http://static.cdn.example/avatar/default.jpg";
            source.vipStaffName="在线客服";
            source.vipStaffWelcomeMsg="欢迎使用在线客服";
            // If the SDK is not initialized, no chat opens, but the activity still finishes.
            if(Unicorn.isInit()){
                Unicorn.openServiceActivity(context, "在线客服",source);
            }
            // Replacing the intent keeps a later getIntent call from seeing the notification extra
            // again.
            setIntent(new Intent());
            finish();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {

    }
}
