/*
 * Lets the user change their nickname. A valid entry locks the button and is posted as the nick
 * profile field. On success the new nickname is returned to the caller as a result and the screen
 * closes; on error the button is re-enabled and the server message is shown. Page start and end go
 * to Umeng analytics.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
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
 * 设置昵称页
 */
public class NickSettingActivity extends BaseActivity {

    public EditText editNick;
    public Button btnComplete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nicksetting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input leaves the button untouched and sends nothing.
                if (FormValidator.getInstance().validateNick(editNick.getText().toString(), NickSettingActivity.this)) {
                    btnComplete.setText("提交中…");
                    btnComplete.setClickable(false);//禁止重复点击
                    startUpdate(NickSettingActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Static entry that only forwards to updateNick on the given instance.
     */
    public static void startUpdate(NickSettingActivity activity)
    {
        activity.updateNick();
    }
    /**
     * 修改个人信息
     */
    public final void updateNick()
    {
        api.postUpdateProfile(editNick.getText().toString(),"nick").enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onError(int code, String msg) {
                // Restoring clickability is what allows a retry after a failed request.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(NickSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                //返回新昵称
                Intent data=new Intent();
                Bundle bundle=new Bundle();
                // The nick is read from the edit box again here, so the caller receives the box's
                // current text under the key "nick" with result code 5023. A caller has to check
                // for that code in onActivityResult to pick it up.
                bundle.putString("nick", editNick.getText().toString());
                data.putExtras(bundle);
                setResult(5023, data);

                Toast.makeText(NickSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("昵称设置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("昵称设置页面");
        super.onResume();
    }
}
