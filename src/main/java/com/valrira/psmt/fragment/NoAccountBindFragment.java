/*
 * Registers a new phone account and links it to a third-party login (QQ, Weibo or WeChat) whose
 * openid, access token and type arrive in the fragment arguments. The user asks for an SMS code,
 * and the send button then counts down through CountdownHandler. Registering needs the agreement
 * checkbox ticked and a valid phone, password and captcha. A successful registration stores the
 * returned token, then loads the profile, saves the user id, sets a push alias and opens
 * MainActivity. Each network failure restores the button it had disabled.
 */
package com.valrira.psmt.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.UseAgreementActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.RegisterBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import base.BaseFragment;

import retrofit2.Call;

import util.FormValidator;
import util.SpUtils;

public class NoAccountBindFragment extends BaseFragment {

    /**
     * Filled by initData from the arguments. They stay null when no arguments were supplied.
     */
    public String openId;
    public String accessToken;
    public String loginType;
    public EditText etPhone;
    public EditText etCaptcha;
    public TextView tvSendCaptcha;
    public EditText etSetPassword;
    public EditText etInviteCode;
    public View iconCheck;
    public TextView tvAgree;
    public TextView tvCjktagreement;
    public TextView tvRegisterBind;


    /**
     * Starts ticked. Each tap on iconCheck flips it, and registration is refused while it is
     * false.
     */
    public boolean agreed = true;
     public CountdownHandler handler;
     /**
      * The handler decrements before displaying, so starting at 61 shows 60 first. It is reset to
      * 61 when the countdown ends.
      */
     public int countdown = 61;


    /**
     * Drives the once-a-second countdown on the resend button. It takes the fragment from the weak
     * reference once, in the constructor, and keeps it in a final field, so later ticks use that
     * same instance.
     */
    public static class CountdownHandler extends Handler {
        public final NoAccountBindFragment fragment;

        public CountdownHandler(WeakReference<NoAccountBindFragment> reference) {
            fragment = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1 counts. Trace: after a successful send the first tick arrives after
            // one second and shows "(60)秒后重发". Ticks continue down to "(1)". On the next tick
            // countdown reaches 0, and the else branch at once restores the label, re-enables the
            // button and resets the counter, so "(0)" is never seen.
            if (fragment != null && msg.what == 1) {
                fragment.countdown --;
                fragment.tvSendCaptcha.setText("(" + fragment.countdown + ")秒后重发");
                if(fragment.countdown > 0) {
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    fragment.tvSendCaptcha.setText("发送验证码");
                    fragment.tvSendCaptcha.setClickable(true);
                    fragment.countdown = 61;
                }
            }
        }

    }
    public WeakReference<NoAccountBindFragment> weakFragment;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without a parent, so the root's layout_ attributes have no container to resolve
        // against.
        return inflater.inflate(R.layout.fragment_noaccount,null);
    }

    @Override
    public void initView(View v) {
        weakFragment = new WeakReference<>(this);
        // The handler is created here, so sendSmsCode must not run before initView, or handler is
        // null when a send succeeds.
        handler = new CountdownHandler(weakFragment);
        //加下划线
        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setListener() {
        //点击同意协议
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_not_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context,R.color.font_999999));

                } else {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(context,R.color.font_33));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context,R.color.font_33));
                }
                agreed = !agreed;
            }
        });
        //跳转协议页面
        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UseAgreementActivity.class);
                startActivity(intent);
            }
        });

        //点击发送验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormValidator formValidator = FormValidator.getInstance();
                // The button is disabled only after the phone passes validation. Only
                // sendSmsCode's failure paths or the end of the countdown turn it back on.
                if (formValidator.isPhoneValid(etPhone.getText().toString(), context)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    sendSmsCode();
                }
            }
        });

        //点击注册绑定
        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    FormValidator formValidator = FormValidator.getInstance();
                    // Checks phone, then password, then captcha, and stops at the first one that
                    // fails. The invite code is sent without any check.
                    if (formValidator.isPhoneValid(etPhone.getText().toString(), context) &&
                            formValidator.isPasswordValid(etSetPassword.getText().toString(), context) &&
                            formValidator.isCaptchaValid(etCaptcha.getText().toString(), context)) {
                        tvRegisterBind.setText("注册绑定中");
                        tvRegisterBind.setClickable(false);
                        showLoading("注册绑定中…");
                        register();
                    }
                } else {
                    Toast.makeText(context, "请先同意《小学数学思维奥数用户协议》", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Keys read are "openid", "access_token" and "type". register calls equals on loginType,
        // so "type" must be present.
        if (bundle != null) {
            openId = bundle.getString("openid");
            accessToken = bundle.getString("access_token");
            loginType = bundle.getString("type");
        }
    }


    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        // Builds its client through RetrofitClient.getAPIService() rather than the apiService
        // field that register uses.
        RetrofitClient.getAPIService()
                .postSMSCode(etPhone.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int status, String error) {
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                        // Only code 0 starts the countdown. Any other code puts the label back and
                        // shows the server's message.
                        if(response.getCode() == 0){
                            handler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        }else {
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                            Toast.makeText(context,response.getMsg(),Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }
    /**
     * Maps loginType to the numeric type code the backend expects. For example, "qq_app" gives
     * "3", "weibo_app" gives "4" and "weixin_app" gives "5". Any other value sends an empty
     * string.
     */
    public final void register(){
        String umengChannelID = AnalyticsConfig.getChannel(getContext());
        String loginTypeCode = "";//第三方登陆接口type参数，3：QQ 4：新浪微博  5：微信
        if (loginType.equals("weibo_app")){
            loginTypeCode = "4";
        }else if (loginType.equals("qq_app")){
            loginTypeCode = "3";
        }else if (loginType.equals("weixin_app")){
            loginTypeCode = "5";
        }

        Call<BaseResponse<RegisterBean>> call  =  apiService.
                postReg(etPhone.getText().toString()
                        , etSetPassword.getText().toString()
                        ,etCaptcha.getText().toString()
                        ,"android"
                        ,loginTypeCode //第三方登陆接口type参数，3：QQ 4：新浪微博  5：微信
                        ,etInviteCode.getText().toString()
                        ,accessToken
                        ,openId
                        ,loginType //qq_app，weibo_app，weixin_app  用来区分登陆方式的
                        ,umengChannelID,463);
        // Failure puts back the "注册并绑定" label, re-enables the button and closes the loading dialog
        // opened by the click handler.
        call.enqueue(new HttpCallback<BaseResponse<RegisterBean>>() {
            @Override
            public void onError(int status, String error) {
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
               Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {

                // The new token is written into the shared TokenStore before loadPersonalInfo
                // issues its request.
                String token = response.getData().getToken();
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                loadPersonalInfo();


            }
        });

    }

    /**
     * Finishes registration by fetching the profile. On success it stores the uid as USER_ID, adds
     * a push alias of type "cjkt_id", restores the button, hides the loading dialog and starts
     * MainActivity.
     */
    public final void loadPersonalInfo() {
        Call<BaseResponse<PersonalBean>> call = apiService.getPersonal();
        call.enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onError(int status, String error) {
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
                Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {

                PersonalBean data = response.getData();
                SpUtils.put(getContext(), "USER_ID", data.getUid());
                PushAgent.getInstance(getContext()).addAlias(data.getUid(), "cjkt_id",
                        new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                String tip = "addAlias是否成功" + isSuccess;
                            }
                        });
                // Both outcomes restore the button and hide the loading dialog, because register
                // left them disabled and shown.
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);

            }
        });
    }
}
