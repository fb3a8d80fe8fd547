/*
 * Runs the first step of password recovery. It takes the account from the intent extras or saved
 * preferences, requests an SMS code for it, and counts down the resend button. Once the code is
 * typed it verifies it and opens RestPasswordActivity with the phone and code. CountdownHandler
 * ticks once a second on the activity's countdown field until it reaches zero. The verification
 * box's callbacks store the code and toggle the next-step button.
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
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.VerificationBoxView;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import statusbar.StatusBarUtil;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import keyboard.KeyboardUtil;

import util.SpUtils;

public class GetPasswordBackActivity extends BaseActivity implements VerificationBoxView.InputListener {

    public IconTextView itvBack;
    public TextView tvPhoneNumber;
    public VerificationBoxView vbVerification;
    public TextView tvNextStep;
    public TextView btnSendsms;

    public CountdownHandler countdownHandler;
    public WeakReference<GetPasswordBackActivity> activityRef;
    /**
     * host is taken from the weak reference once, when the handler is built, and is stored
     * directly from then on. The null check below covers only a reference that was already empty
     * at construction.
     */
    public static class CountdownHandler extends Handler {

        public final GetPasswordBackActivity host;
        public CountdownHandler(WeakReference<GetPasswordBackActivity> activityRef){
            this.host = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.host == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Example: countdown starts at 61, so the first tick shows "60秒后重新获取". Ticks
                    // reschedule while countdown > 0. When it reaches 0, the text becomes "重新获取",
                    // the button is clickable again and countdown goes back to 61 for the next
                    // request.
                    host.countdown--;
                    host.btnSendsms.setTextColor(Color.parseColor("#999999"));
                    host.btnSendsms.setText(host.countdown+"秒后重新获取");
                    if (host.countdown > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        host.btnSendsms.setText("重新获取");
                        host.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        host.btnSendsms.setClickable(true);

                        host.countdown = 61;
                    }
                    break;
            }
        }
    }

    /**
     * Last complete input from the verification box. It stays empty until onInputComplete fires,
     * and it is what verifyCode submits.
     */
    public String code="";
    public int countdown=61;


    @Override
    public int getLayoutId() {
        return R.layout.activity_getpsd_back;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle;
        String account="";
        // The extras are read only when an intent exists; otherwise account stays empty.
        if(intent!=null&&(bundle=intent.getExtras())!=null){
            account=bundle.getString("account");
        }
        // With no usable account from the intent, the saved "account" preference is used instead.
        // The string "0" is not displayed, so the phone field keeps its layout text.
        if(TextUtils.isEmpty(account)){
            account= SpUtils.getString(context,"account");
            if(!account.equals("0"))tvPhoneNumber.setText(account);
        }else{
            tvPhoneNumber.setText(account);
        }


        // A code is requested as soon as the screen loads, using the phone text just set, so
        // tvPhoneNumber must be filled before this call.
        requestSmsCode();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,Color.WHITE);
        // initView must run before requestSmsCode's success callback, because that callback uses
        // countdownHandler.
        activityRef=new WeakReference<>(this);
        countdownHandler=new CountdownHandler(activityRef);
    }

    @Override
    public void initListeners() {
        vbVerification.setInputEndListener(this);

        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetPasswordBackActivity.this.finish();
            }
        });

        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });

        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("提交中…");
                // The button is disabled before the request, blocking a second submission until
                // one of the callbacks makes it clickable again.
                tvNextStep.setClickable(false);
                verifyCode();
            }
        });
    }

    public final void verifyCode() {
        apiService.postSMSVerify(tvPhoneNumber.getText().toString(),code,"default").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success the keyboard is hidden and the phone and code go to
                // RestPasswordActivity under the keys "phone" and "code". This activity is not
                // finished, so back returns here.
                hideLoading();
                KeyboardUtil.hideSoftInput(vbVerification.getEditText(), context);
                Intent intent = new Intent(context, RestPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", tvPhoneNumber.getText().toString());
                bundle.putString("code",code);
                intent.putExtras(bundle);
                startActivity(intent);
                tvNextStep.setClickable(true);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                tvNextStep.setClickable(true);
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });

    }



    public final void requestSmsCode(){
        apiService.postSMSCodeFindPSW(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // onSuccess alone does not mean a code was sent. Only response code 0 disables the
                // button and starts the countdown; any other code shows the server message and
                // leaves the button ready to retry.
                if (response.getCode() == 0) {
                    btnSendsms.setClickable(false);
                    // The first tick is delayed by one second, and after that the handler
                    // reschedules itself.
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(context,"发送成功",Toast.LENGTH_SHORT).show();
                } else {
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(context,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        // Page end is reported to analytics before the superclass pause, and onResume mirrors it
        // with page start under the same name.
        MobclickAgent.onPageEnd("GetPasswordBackScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GetPasswordBackScreen");
        super.onResume();
    }




    @Override
    public void onInputComplete(String content) {
        // Keeps the full input for verifyCode and enables the next-step button. onInputIncomplete
        // disables the button again but leaves code as it was.
        this.code=content;
        tvNextStep.setEnabled(true);
    }

    @Override
    public void onInputIncomplete(String content) {
        tvNextStep.setEnabled(false);
    }
}
