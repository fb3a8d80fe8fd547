/*
 * Sets a new password for the phone number and verification code passed in as "phone" and "code"
 * extras. A tap on the reset button validates the password and its confirmation with
 * FormValidator, disables the button, shows loading and calls resetPassword. That method posts
 * phone, code and both passwords. Either callback restores the button and hides loading; success
 * also opens LoginActivity and closes this page.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import statusbar.StatusBarUtil;

import retrofit2.Call;

import util.FormValidator;

/**
 * @Title: RestPasswordActivity
 * @Description: 重置密码页面
 */

public class RestPasswordActivity extends BaseActivity {

    public IconTextView itvBack;
    public EditText etPassword;
    public EditText etPasswordSure;
    public TextView tvReset;

    /**
     * Read from the extras without checks; null if a key is absent, and sent to the server as-is.
     */
    public String verifyCode;
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpsd;
    }

    @Override
    public void loadIntentExtras() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        verifyCode = intent.getStringExtra("code");
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(this, Color.WHITE);
    }

    @Override
    public void bindListeners() {
        //返回上一页
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //确认修改
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证通过
                FormValidator validator = FormValidator.getInstance();
                // The && short-circuits, so the confirmation is checked only once the password
                // itself passes. Nothing is sent unless both pass.
                if (validator.checkPassword(etPassword.getText().toString(), mContext) &&
                        validator.checkPasswordConfirm(etPassword.getText().toString(), etPasswordSure.getText().toString(), mContext)) {
                    //显示正在加载
                    tvReset.setText("修改中");
                    // Blocks a second submit while the request is pending; both callbacks make it
                    // clickable again.
                    tvReset.setClickable(false);
                    showLoading("修改中…");
                    resetPassword();
                }


            }
        });
    }

    /**
     * 修改密码
     */
    public final void resetPassword() {
        mApiService.postChangePassWord(phone, verifyCode,
                etPassword.getText().toString(),
                etPasswordSure.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                // The original label comes back from the string resource on failure, so the user
                // can retry.
                tvReset.setText(getString(R.string.confirm_change));
                tvReset.setClickable(true);
                hideLoading();
                Toast.makeText(RestPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                tvReset.setText(getString(R.string.confirm_change));
                tvReset.setClickable(true);
                hideLoading();
                Toast.makeText(RestPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                //跳转到登录页面
                Intent intent = new Intent(RestPasswordActivity.this, LoginActivity.class);
                startActivity(intent);

                // Closed after starting the login page, so going back from login does not return
                // here.
                finish();
            }
        });

    }

    @Override
    public void onPause() {
        // Paired with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("密码重置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("密码重置页面");
        super.onResume();
    }
}
