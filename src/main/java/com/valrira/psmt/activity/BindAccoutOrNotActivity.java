/*
 * Lets a user who arrives with third-party login extras either bind a phone number using an SMS
 * code or dismiss the screen with the cancel icon and log in as a guest. Both paths send the same
 * extras to the API. On code 0 they replace the token in the stored refresh data, start
 * MainActivity with the newUser flag and finish this screen. A successful SMS request starts a
 * resend countdown: a Handler posts message 1 once a second and changes the shared countdown field
 * and the tvSms label.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.CooperateLoginBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;
import com.umeng.analytics.AnalyticsConfig;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import util.FormValidator;

public class BindAccoutOrNotActivity extends BaseActivity {

    /**
     * Created in initView and handed to the handler's constructor.
     */
    private WeakReference<BindAccoutOrNotActivity> activityRef;
    private CountdownHandler handler;
    /**
     * The counter is decremented before it is shown, so the first tick displays 60. After it
     * reaches 0 it is reset to 61 for the next send.
     */
    private int countdown = 61;
    private String openId;
    private String loginType;
    private String accessToken;
    public ImageView ivCancel;
    public EditText etPhone;
    public EditText etSms;
    public TextView tvSms;
    public TextView tvBind;

    /**
     * Resolves the weak reference once, in the constructor, and keeps the result in a final field.
     * The null check below therefore only matters if the reference was already empty at
     * construction.
     */
    private static class CountdownHandler extends Handler {
        private final BindAccoutOrNotActivity activity;

        public CountdownHandler(WeakReference<BindAccoutOrNotActivity> mActivty) {
            activity = mActivty.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            // Only message 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    activity.countdown--;
                    activity.tvSms.setTextColor(Color.parseColor("#999999"));
                    activity.tvSms.setText(activity.countdown + "秒后重新获取");
                    // Trace: the count goes 61 to 60 and the label is shown and reposted, and so
                    // on down to 1 to 0. That tick restores the resend label, its color and its
                    // clickability, so a full countdown takes 60 ticks, about 60 seconds.
                    if (activity.countdown > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.tvSms.setText("重新获取");
                        activity.tvSms.setTextColor(Color.parseColor("#2966FF"));
                        activity.tvSms.setClickable(true);
                        activity.countdown = 61;
                    }
            }
        }
    }

    @Override
    public void initListener() {
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAccount();
            }
        });

        tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown here rather than in guestLogin, and every outcome of
                // guestLogin hides it.
                showLoadingDialog("正在登陆...");
                guestLogin();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the phone field is checked; the SMS code field is never validated here. The
                // button's state before the first edit comes from the layout.
                if (FormValidator.getInstance().isPhoneNumber(etPhone.getText().toString())) {
                    tvBind.setEnabled(true);
                } else {
                    tvBind.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // The bundle is used without a null check, so this screen has to be started with extras.
        openId = bundle.getString("openid");
        loginType = bundle.getString("type");
        accessToken = bundle.getString("access_token");
    }

    @Override
    public void initView() {
        activityRef = new WeakReference<BindAccoutOrNotActivity>(this);
        // sendSmsCode uses this handler, so a send must not complete before initView has run.
        handler = new CountdownHandler(activityRef);
        setStatusBarTranslucent(true);
    }

    private void bindAccount() {
        showLoadingDialog("绑定中...");
        // The channel comes from the Umeng AnalyticsConfig. It is sent along with the phone, the
        // code, the literal values "!" and 463, and the three login extras.
        String chanelId = AnalyticsConfig.getChannel(this);
        apiService.bindCooperateUser(etPhone.getText().toString(), etSms.getText().toString(), "!", chanelId, 463,
                accessToken, openId, loginType).enqueue(new HttpCallback<BaseResponse<CooperateLoginBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CooperateLoginBean>> call, BaseResponse<CooperateLoginBean> response) {
                // A nonzero code is a refusal without data: its message is shown. Only the token in
                // the stored refresh data is replaced; its other fields are kept.
                if (response.getCode() != 0) {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    hideLoadingDialog();
                    return;
                }
                // When the code is 0, the response data is expected to be non-null.
                String token = response.getData().getToken();//获取到服务器返回的token
                // Reads the stored refresh data, replaces its token, and writes the same object
                // back. getRefreshTokenData must not return null here.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("newUser",response.getData().isNewUser());
                startActivity(intent);
                hideLoadingDialog();
                // Finishing takes this screen off the back stack once MainActivity has started.
                finish();
            }
        });

    }

    /**
     * Same request and success handling as bindAccount but without the phone and code. The caller
     * shows the loading dialog.
     */
    private void guestLogin() {
        String chanelId = AnalyticsConfig.getChannel(this);
        apiService.guestLogin("!", chanelId, 463,
                accessToken, openId, loginType).enqueue(new HttpCallback<BaseResponse<CooperateLoginBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CooperateLoginBean>> call, BaseResponse<CooperateLoginBean> response) {
                if (response.getCode() != 0) {
                    hideLoadingDialog();
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String token = response.getData().getToken();//获取到服务器返回的token
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("newUser",response.getData().isNewUser());
                startActivity(intent);
                hideLoadingDialog();
                finish();
            }
        });
    }

    private void sendSmsCode() {
        // The phone number is sent without any client-side check, and tvSms stays clickable while
        // the request is pending.
        apiService.postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed request restores the resend state so the user can tap again.
                tvSms.setText("重新获取");
                tvSms.setTextColor(Color.parseColor("#2966FF"));
                tvSms.setClickable(true);
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    // Clickability is removed only once the server reports code 0. The countdown
                    // then gives it back when it reaches 0.
                    tvSms.setClickable(false);
                    //发送验证码成功，启动倒计时
                    handler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    tvSms.setText("重新获取");
                    tvSms.setTextColor(Color.parseColor("#2966FF"));
                    tvSms.setClickable(true);
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_accout_or_not;
    }
}
