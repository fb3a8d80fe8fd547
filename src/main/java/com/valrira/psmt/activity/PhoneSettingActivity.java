/*
 * Changes the account's phone number in two server steps. The send button requests an SMS code for
 * the typed number, and the bind button submits the number together with the entered code. The
 * current number arrives in the intent as oldPhone and is shown masked. After a successful SMS
 * send, a Handler counts down in one-second ticks, keeping the send button locked until the count
 * reaches zero. On a successful change, the masked label is updated, a PersonalUpdateEvent with
 * the new number is posted on the event bus, and the screen closes.
 */
package com.valrira.psmt.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bus.Event;

import bus.EventBus;

import events.PersonalUpdateEvent;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

import util.FormValidator;

public class PhoneSettingActivity extends BaseActivity {

    public TopBar   topBar;
    public EditText editPhonenum;
    public EditText editCaptcha;
    public Button   btnSendsms;
    public Button   btnBind;
    public TextView tvCurPhone;
    public String  oldPhone;
    /**
     * Start and reset value. Each tick decrements before the label is shown, so the first tick
     * displays 60 and the 61st tick reaches 0 about 61 seconds after the send.
     */
    public int     countdown         = 61;
    public Message countdownMessage;
    public final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each message 1 decrements the count, shows the remaining seconds and
                    // schedules the next tick one second later. At 0 the button gets back its
                    // label and clickability, and countdown returns to 61 for the next send.
                    countdown--;
                    PhoneSettingActivity.this.btnSendsms.setText("(" + countdown + ")秒后重发");
                    if (countdown > 0) {
                        Message message = countdownHandler.obtainMessage(1);
                        countdownHandler.sendMessageDelayed(message, 1000);
                    } else {
                        btnSendsms.setText("发送验证码");
                        btnSendsms.setClickable(true);
                        countdown = 61;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonesetting;
    }


    @Override
    public void initListeners() {
        editPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                FormValidator checker = FormValidator.getInstance();
                String phoneNum = editPhonenum.getText().toString();
                // The bind button is enabled only while the text is a valid phone number, and this
                // is checked again on every edit.
                if (checker.isValidPhone(phoneNum)) {
                    btnBind.setEnabled(true);
                } else {
                    btnBind.setEnabled(false);
                }

            }
        });

        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormValidator checker = FormValidator.getInstance();
                if (!checker.validatePhone(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                    return;
                }

                // The send button stays locked from this click until the request fails or the
                // countdown ends; a successful send starts the countdown instead of unlocking the
                // button.
                sendSmsCode();//调发送验证码

                btnSendsms.setText("发送中…");
                btnSendsms.setClickable(false);
            }
        });

        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormValidator checker = FormValidator.getInstance();
                // The number is validated again here; the captcha is not checked locally.
                if (!checker.validatePhone(editPhonenum.getText().toString(), PhoneSettingActivity.this)) {
                    return;
                }
                submitPhoneChange();//调修改接口
            }
        });
    }

    @Override
    public void initView() {
        oldPhone = getIntent().getExtras().getString("oldPhone", "");
        // Masks the middle four digits of each 11-digit run, so 12345678901 becomes 123****8901; a
        // string with no such run is shown unchanged, and a missing oldPhone extra falls back to
        // an empty string.
        oldPhone = oldPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvCurPhone.setText("当前手机账号：" + oldPhone);
    }

    @Override
    public void initData() {

    }

    /**
     * 发送短信验证码
     */
    public final void sendSmsCode() {
        apiService.postSMS(editPhonenum.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The countdown starts only after the server accepts the SMS request, so a failed
                // send never locks the button for the whole period.
                countdownMessage = countdownHandler.obtainMessage(1);//使用handler自动倒计时
                countdownHandler.sendMessageDelayed(countdownMessage, 1000);
                Toast.makeText(PhoneSettingActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                btnSendsms.setText("发送验证码");
                btnSendsms.setClickable(true);
                Toast.makeText(PhoneSettingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 修改手机号
     */
    public final void submitPhoneChange() {
        apiService.postChangePhone(editPhonenum.getText().toString(), editCaptcha.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnBind.setClickable(true);
                btnBind.setText("确认修改");
                // The new number is read from the field when the response arrives and is shown
                // with the same mask as in initView.
                String newPhone = editPhonenum.getText().toString();
                String regex = "(\\d{3})\\d{4}(\\d{4})";
                tvCurPhone.setText("当前手机账号：" + newPhone.replaceAll(regex, "$1****$2"));
                // The event carries the unmasked number, so subscribers get the full value.
                Event<PersonalUpdateEvent> event = new Event<>(new PersonalUpdateEvent(newPhone));
                EventBus.getDefault().post(event);
                Toast.makeText(PhoneSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                btnBind.setClickable(true);
                btnBind.setText("确认修改");
                Toast.makeText(PhoneSettingActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler stops rescheduling itself once the activity
        // is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // The page name matches the one in onResume so the analytics start and end pair up.
        MobclickAgent.onPageEnd("手机号设置修改页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("手机号设置修改页面");
        super.onResume();
    }
}
