/*
 * Lets a user with an existing account bind a third-party login by phone number and SMS code.
 * Sending a code starts a one-second countdown on handler that keeps the send button locked for 60
 * seconds. Binding runs two requests in order: bindCooperateUser stores the returned token, then
 * loadPersonalInfo reads the profile with it, saves it and opens MainActivity. Every failure path
 * calls resetSendButton or resetBindButton, so the matching button is usable again.
 */
package com.valrira.psmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.CooperateLoginBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;

import base.BaseFragment;

import retrofit2.Call;

import util.FormValidator;
import util.SpUtils;

/**
 * BindAccountActivity's first tab: a user who already has an account logs in with the phone
 * number and an SMS code, and the third-party login (arguments "openid", "access_token", "type")
 * is bound to that account. On success the profile is loaded and MainActivity opens.
 */
public class HaveAccountBindFragment extends BaseFragment {

    /**
     * Filled from the arguments in initData and passed unchanged to bindCooperateUser; null when
     * the arguments lack them.
     */
    public String openId;
    public String accessToken;
    public String loginType;
    public EditText etPhone;
    public EditText etCaptcha;
    public TextView tvSendCaptcha;
    public TextView tvLoginBind;

    /**
     * Created with no Looper argument, so it posts to the thread that built the fragment, which is
     * where tvSendCaptcha may be touched.
     */
    public Handler handler = new Handler();
    /** Counts down from 60 after a code is sent; the button is usable again at 0. */
    public int countdown = 60;

    /**
     * One tick per second: countdown 60 is shown first, each run shows one less, and the run that
     * reaches 0 resets the button, about 60 seconds after sending.
     */
    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {
                tvSendCaptcha.setText("(" + countdown + ")秒后重发");
                // Reposts itself while time remains, so only one chain runs at a time.
                handler.postDelayed(this, 1000);
            } else {
                resetSendButton();
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_haveaccount, container, false);
    }

    @Override
    public void initView(View v) {
        etPhone = v.findViewById(R.id.et_phone);
        etCaptcha = v.findViewById(R.id.et_captcha);
        tvSendCaptcha = v.findViewById(R.id.tv_send_captcha);
        tvLoginBind = v.findViewById(R.id.tv_login_bind);
    }

    @Override
    public void setListener() {
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a phone number that passes FormValidator sends a request.
                if (FormValidator.getInstance().isPhoneValid(etPhone.getText().toString(), context)) {
                    tvSendCaptcha.setText("发送中…");
                    // Locks the button until resetSendButton, so taps during sending or the
                    // countdown do nothing.
                    tvSendCaptcha.setClickable(false);
                    sendSmsCode();
                }
            }
        });
        tvLoginBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormValidator formValidator = FormValidator.getInstance();
                // && short-circuits, so the code is checked only once the phone number passes.
                if (formValidator.isPhoneValid(etPhone.getText().toString(), context)
                        && formValidator.isCaptchaValid(etCaptcha.getText().toString(), context)) {
                    tvLoginBind.setText("绑定中…");
                    // Locked together with the loading indicator; resetBindButton undoes both on
                    // every failure and after success.
                    tvLoginBind.setClickable(false);
                    showLoading("绑定中…");
                    bindAccount();
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the three fields stay null.
        if (bundle != null) {
            openId = bundle.getString("openid");
            accessToken = bundle.getString("access_token");
            loginType = bundle.getString("type");
        }
    }

    public final void sendSmsCode() {
        // Reads the phone field at send time, not the text that was validated at the tap.
        apiService.postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                // A failed request unlocks the button at once, with no countdown.
                resetSendButton();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // HttpCallback passes nonzero codes to onSuccess, so the server's own refusal is
                // checked here.
                if (response.getCode() == 0) {
                    // Reset before every run, so a second send restarts from 60 rather than from
                    // where a previous countdown ended.
                    countdown = 60;
                    tvSendCaptcha.setText("(" + countdown + ")秒后重发");
                    handler.postDelayed(countdownTick, 1000);
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A nonzero code unlocks the button and shows the server's msg.
                    resetSendButton();
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Logs in with phone + code and binds the third-party login to that account. */
    public final void bindAccount() {
        // The analytics channel goes with the bind request.
        String channel = AnalyticsConfig.getChannel(getContext());
        apiService.bindCooperateUser(etPhone.getText().toString(), etCaptcha.getText().toString(), "!",
                channel, 463, accessToken, openId, loginType)
                .enqueue(new HttpCallback<BaseResponse<CooperateLoginBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                        resetBindButton();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<CooperateLoginBean>> call,
                                          BaseResponse<CooperateLoginBean> response) {
                        // Only the token is replaced; the rest of the stored RefreshTokenData is
                        // kept and saved back, so the next request already carries the new token.
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(response.getData().getToken());
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                        // Loading stays shown until loadPersonalInfo finishes; newUser is carried
                        // through to MainActivity.
                        loadPersonalInfo(response.getData().isNewUser());
                    }
                });
    }

    /** Stores the profile and the push alias of the account now logged in, then opens the home. */
    public final void loadPersonalInfo(final boolean newUser) {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onError(int code, String msg) {
                // A failed profile load unlocks the bind button, but the token saved by
                // bindAccount stays stored.
                resetBindButton();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean data = response.getData();
                // Both the uid and the whole profile are written to shared preferences.
                SpUtils.put(context, "USER_ID", data.getUid());
                SpUtils.put(context, "USER_DATA", data);
                // The push alias is added without waiting; its result is ignored by the empty
                // callback.
                PushAgent.getInstance(context).addAlias(data.getUid(), "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                // Hides the loading indicator before leaving this screen.
                resetBindButton();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("newUser", newUser);
                startActivity(intent);
                // The host activity can be gone by the time the reply arrives, so finish is called
                // only when it still exists.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public final void resetSendButton() {
        // Also stops a running countdown, so a reset in the middle of it does not leave a tick
        // pending that would overwrite the text.
        handler.removeCallbacks(countdownTick);
        tvSendCaptcha.setText("发送验证码");
        tvSendCaptcha.setClickable(true);
    }

    public final void resetBindButton() {
        // Pairs with the showLoading done when binding starts.
        hideLoading();
        tvLoginBind.setText("登录并绑定");
        tvLoginBind.setClickable(true);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending tick so it cannot run and touch tvSendCaptcha after the view is gone.
        handler.removeCallbacks(countdownTick);
        super.onDestroyView();
    }
}
