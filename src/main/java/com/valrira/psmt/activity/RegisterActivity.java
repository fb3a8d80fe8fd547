/*
 * Signs a phone number in with an SMS verification code. initData shows the number from the
 * "account" extra, or the saved account, and requests a code straight away. A successful send
 * starts CountdownHandler, which keeps the resend button disabled while it counts down once per
 * second. The verification box enables the register button only when input ends, and startRegister
 * posts the number with the entered code. On success it saves the account, user id and token, sets
 * a push alias, opens MainActivity and finishes.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.LoginResponseBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.VerificationBoxView;
import com.valrira.psmthinking.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import statusbar.StatusBarUtil;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import keyboard.KeyboardUtil;

import util.SpUtils;

public class RegisterActivity extends BaseActivity implements VerificationBoxView.InputListener {

    public TextView tvPhoneNumber;
    public TextView tvRegister;
    public TextView btnSendsms;
    public IconTextView itvBack;
    public VerificationBoxView vbVerification;

    /**
     * Set only by onInputEnd, so it stays empty until the verification box reports complete input.
     */
    public String verifyCode = "";
    public WeakReference<RegisterActivity> activityRef;
    /**
     * Decremented before it is displayed, so the first label shows 60. It is reset to 61 when the
     * countdown reaches zero.
     */
    public int count = 61;
    /**
     * Created in initView. sendSmsCode's success path posts to it, so initView must run before a
     * send can succeed.
     */
    public CountdownHandler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initListener() {
        vbVerification.setInputEndListener(this);
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading window and the "registering" label stay until one of startRegister's
                // callbacks hides the window and restores the label.
                showLoadWindow("注册中…");
                tvRegister.setText("注册中");
                startRegister();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String account = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                account = bundle.getString("account");
            }
        }
        // With no account extra, the saved "account" preference is shown instead. A saved value of
        // "0" leaves the number field as laid out.
        if (TextUtils.isEmpty(account)) {
            String savedAccount = SpUtils.getString(this.context, "account");
            if (!savedAccount.equals("0")) {
                tvPhoneNumber.setText(savedAccount);
            }
        } else {
            tvPhoneNumber.setText(account);
        }
        // A code is requested as soon as the screen's data is set up, using whatever number is now
        // shown, even an empty one.
        sendSmsCode();
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, Color.WHITE);
        activityRef = new WeakReference<RegisterActivity>(RegisterActivity.this);
        // The handler resolves the weak reference once, in its constructor, and keeps the activity
        // in a final field.
        handler = new CountdownHandler(activityRef);
        setLightStatusBar(true);
    }

    public final void startRegister() {
        // The install channel from the Umeng analytics config is sent along with the registration.
        final String channel = AnalyticsConfig.getChannel(this);
        Call<BaseResponse<LoginResponseBean>> call = apiService.postReg(tvPhoneNumber.getText().toString(), verifyCode, "!", channel, 463);
        call.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoadWindow();
                // Code 0 is success. Any other code is a refusal: its message is shown and the
                // button label is restored.
                if (response.getCode() == 0) {
                    KeyboardUtil.hideSoftInput(vbVerification.getEditText(), context);
                    SpUtils.putString(RegisterActivity.this.context, "account", tvPhoneNumber.getText().toString());
                    final LoginResponseBean loginBean = response.getData();
                    // For example, cridits 5 gives a success toast with "+5"; 0 or less gives the
                    // plain success text.
                    int cridits = loginBean.getCridits();
                    if (cridits > 0) {
                        Toast.makeText(context, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    final String token = loginBean.getToken();
                    String user_id = loginBean.getUser_id();

                    PushAgent mPushAgent = PushAgent.getInstance(RegisterActivity.this.context);
                    // Registers user_id as a push alias of type "cjkt_id". The callback's result
                    // is ignored.
                    mPushAgent.addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                        }
                    });
                    SpUtils.putString(context, "USER_ID", user_id);
                    // Only the token is replaced on the stored token object, which is then written
                    // back to TokenStore.
                    RefreshTokenData tokenObj = TokenStore.getTokenStore().getRefreshTokenData();
                    tokenObj.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(tokenObj);
                    boolean newUser = loginBean.isNewUser();

                    // MainActivity receives the newUser flag, and finish removes this screen from
                    // the back stack.
                    Intent intentMain = new Intent(context, MainActivity.class);
                    intentMain.putExtra("newUser", newUser);
                    startActivity(intentMain);
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                    finish();
                } else {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Any transport or server failure restores the button, hides the loading window
                // and shows a generic retry message instead of errorMsg.
                tvRegister.setText("注册");
                tvRegister.setClickable(true);
                hideLoadWindow();
                Toast.makeText(RegisterActivity.this.context, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void sendSmsCode() {
        Call<BaseResponse> call = apiService.postSMSCode(tvPhoneNumber.getText().toString());
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    // The button stays unclickable until the countdown ends. The first tick
                    // arrives one second later.
                    btnSendsms.setClickable(false);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(RegisterActivity.this.context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On a refusal the button is made clickable again at once, labeled for retry
                    // in blue, with no countdown.
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(RegisterActivity.this.context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(RegisterActivity.this.context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Counts the resend button down once per second until it can be used again
    public static class CountdownHandler extends Handler {

        /**
         * Holds the activity strongly for the handler's lifetime.
         */
        public final RegisterActivity activity;

        public CountdownHandler(WeakReference<RegisterActivity> rf) {
            activity = rf.get();
        }

        /**
         * Handles only what == 1. Tracing from 61: the first tick shows 60, and each later tick
         * shows one less. The tick that reaches 0 briefly sets the 0-second label, then replaces
         * it with the retry label in blue, re-enables the button and resets count to 61.
         */
        @Override
        public void handleMessage(Message msg) {
            if (null != activity) {
                if (msg.what == 1) {
                    activity.count--;
                    activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                    activity.btnSendsms.setText(activity.count + "秒后重新获取");
                    if (activity.count > 0) {
                        this.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.btnSendsms.setText("重新获取");
                        activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        activity.btnSendsms.setClickable(true);
                        activity.count = 61;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("注册页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("注册页面");
        super.onPause();
    }

    @Override
    public void onInputStart(String inputContent) {
        // Register stays disabled while the code is incomplete.
        tvRegister.setEnabled(false);
    }

    @Override
    public void onInputEnd(String inputContent) {
        // Stores the completed code for startRegister and enables the register button.
        this.verifyCode = inputContent;
        tvRegister.setEnabled(true);
    }
}
