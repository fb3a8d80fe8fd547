/*
 * Lets the user set their name. A click validates the input, locks the button and posts the text
 * as the username profile field. The callback then restores the button, shows a toast, and closes
 * the screen on success. Page start and end are reported to the Umeng analytics agent on resume
 * and pause.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

import util.FormValidator;

/**
 * 设置姓名页
 */
public class NamesettingActivity extends BaseActivity {

    public EditText editName;
    public Button btnComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_namesetting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when validateName returns false.
                if (FormValidator.getInstance().validateName(editName.getText().toString(), NamesettingActivity.this)) {//验证通过
                    btnComplete.setText("提交中…");
                    btnComplete.setClickable(false);//禁止重复点击
                    startUpdate(NamesettingActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Static entry that only forwards to the instance's updateName.
     */
    public static void startUpdate(NamesettingActivity activity)
    {
        activity.updateName();
    }
    /**
     * 修改个人信息
     */
    public final void updateName()
    {
        // The second argument names the profile field to change; NickSettingActivity sends "nick"
        // through the same call.
        api.postUpdateProfile(editName.getText().toString(),"username").enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onError(int code, String msg) {
                // Re-enabling the button on error lets the user retry; the server's message is
                // shown as is.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NamesettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // Finishes without setting a result, unlike the nickname screen.
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("姓名设置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("姓名设置页面");
        super.onResume();
    }
}
