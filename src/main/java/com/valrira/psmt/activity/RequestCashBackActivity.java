/*
 * Lets the user withdraw their balance to an account. The balance, phone number and account arrive
 * as extras in initViews. The user types an amount and the captcha that was texted to them, and
 * submitCashBack sends all of these in one request. The reply replaces the form with a success or
 * failure panel. The account can be added or changed through AddAccountActivity under request code
 * 5013, and onActivityResult writes the returned account into aliAccount. The submit button is
 * enabled once amount, captcha and account are all non-empty. It is disabled again when the amount
 * or captcha is cleared. CaptchaHandler and captchaCountdown drive the resend countdown, and a
 * customer service dialog is built on first use and reused after that.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import util.AppInstallUtil;
import util.SpUtils;
import util.ToastUtil;

/**
 * @Title: RequestCashBackActivity
 * @Description: 申请提现
 */

public class RequestCashBackActivity extends BaseActivity {

    /**
     * These view fields are filled by RequestCashBackActivity_ViewBinding and stay null until its
     * constructor runs. initViews and the listeners dereference them without null checks.
     */
    public ImageView ivBack;
    public ImageView ivCustomService;
    public ImageView ivAddCashAccount;
    public TextView tvAccount;
    public TextView tvChangeAccount;
    public LinearLayout llHaveAccount;
    public EditText etCash;
    public ImageView ivCleanCashInput;
    public TextView tvCanGetCash;
    public TextView tvGetAllCash;
    public EditText etCaptcha;
    public TextView tvSendCaptcha;
    public TextView tvSureGetCash;
    public LinearLayout llGetCashContainer;
    public TextView tvInviteAgain;
    public LinearLayout llGetCashSucceed;
    public TextView tvTryAgain;
    public LinearLayout llGetCashFailed;
    public TextView tvTitle;


    /**
     * Created in initViews; the captcha-sent success callback posts the first countdown message to
     * it.
     */
    public CaptchaHandler captchaHandler;
    /**
     * Kept as the raw string from the extras. It is shown as-is and copied verbatim into the
     * amount field by "withdraw all"; it is never parsed or compared with the typed amount.
     */
    public String cashBalance;
    /**
     * Used for both the captcha request and the withdrawal request, so both go to the same number.
     */
    public String phoneNumber;
    /**
     * Empty or null means no account yet. It is set from the extras or from the AddAccountActivity
     * result, and it is one of the three values that must be non-empty to enable submit.
     */
    public String aliAccount;
    /**
     * Starts at 61 because each tick decrements before displaying, so the first visible value is
     * 60. It is reset to 61 when the countdown ends so the next send starts the same way.
     */
    public int captchaCountdown = 61;
    /**
     * Null until the first showServiceDialog call; later calls show this same instance again.
     */
    public AlertDialog serviceDialog;

    /**
     * Created in initViews only to hand to CaptchaHandler's constructor.
     */
    public WeakReference<RequestCashBackActivity> activityRef;
    //用于验证码的倒计时
    public static class CaptchaHandler extends Handler {
        /**
         * Read from the weak reference once, at construction, and held directly from then on. It
         * is null only if the reference was already cleared then, in which case every message is
         * ignored.
         */
        public final RequestCashBackActivity activity;

        public CaptchaHandler(WeakReference<RequestCashBackActivity> activityRef) {
            this.activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                // Each message with what == 1 is one second of countdown. For example, 61 becomes
                // 60 and shows "60s", and the next message is posted. This goes on until the value
                // reaches 0, when the label goes back to the send text, the button is clickable
                // again and the counter is reset to 61.
                if (msg.what == 1) {
                    activity.captchaCountdown--;
                    activity.tvSendCaptcha.setText(activity.captchaCountdown + "s后重发");
                    if (activity.captchaCountdown > 0) {
                        // Each tick posts the next one, so a single chain of delayed messages runs
                        // for about 60 seconds.
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.tvSendCaptcha.setText("发送验证码");
                        activity.tvSendCaptcha.setClickable(true);
                        activity.captchaCountdown = 61;
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_cash_back;
    }

    @Override
    public void initViews() {

        // Must exist before the handler is built, since the handler reads the activity from it in
        // its constructor.
        activityRef = new WeakReference<>(this);
        captchaHandler = new CaptchaHandler(activityRef);
        //获取账号
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                aliAccount = extras.getString("aliAccount");
                cashBalance = extras.getString("cashBalance");
                phoneNumber = extras.getString("phonenum");
                // Shows null as the text if the extras lack "cashBalance".
                tvCanGetCash.setText(cashBalance);
            }
        }
        //获取了账号
        if (!TextUtils.isEmpty(aliAccount)) {
            //有账号则隐藏加号并显示账号
            ivAddCashAccount.setVisibility(View.GONE);
            // A non-empty account swaps the add icon for the row showing the account and its
            // change link.
            tvAccount.setText(aliAccount);
            llHaveAccount.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void loadIntentExtras() {

    }

    @Override
    public void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出客服窗口
                showServiceDialog();
            }
        });

        //跳转到添加账号页面
        ivAddCashAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddAccountActivity.class);
                // Both the add icon and the change link start the same page under 5013.
                // onActivityResult handles both cases the same way.
                startActivityForResult(intent, 5013);
            }
        });
        //更改账号
        tvChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddAccountActivity.class);
                startActivityForResult(intent, 5013);
            }
        });

        //清除输入的提现金额
        ivCleanCashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空输入框
                etCash.setText("");
            }
        });

        //获取全部提现金额
        tvGetAllCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires the amount watcher, so this can enable submit if the
                // captcha and account are already filled.
                etCash.setText(cashBalance);
            }
        });


        //请求发送验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //修改验证码按钮的显示
                tvSendCaptcha.setText("发送中…");
                // Made unclickable so a second send cannot start. It becomes clickable again in
                // the error callback, or when CaptchaHandler reaches zero after a success.
                tvSendCaptcha.setClickable(false);
                //开始发送验证码
                mApiService.sendMessageCaptcha(phoneNumber).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        // On failure the button is restored at once and no countdown starts.
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    // On success the button stays unclickable; the first countdown message is
                    // posted one second out, and the handler takes over from there.
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        //开始倒计时显示
                        captchaHandler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        //拿到输入的提现金额
        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //监听：所有非空则变色

                if (!tvSureGetCash.isEnabled()) {
                    // Only enables when the button is off, and only disables when this field
                    // becomes empty while the button is on. For example, typing "50" with a
                    // captcha entered and an account set turns it on, and clearing the amount
                    // turns it off.
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etCaptcha.getText().toString())
                            && !TextUtils.isEmpty(aliAccount)) {
                        tvSureGetCash.setEnabled(true);
                    }
                } else if (TextUtils.isEmpty(s)) {
                    tvSureGetCash.setEnabled(false);
                }
            }
        });
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //监听：所有非空则变色

                if (!tvSureGetCash.isEnabled()) {
                    // Mirror of the amount watcher, with the captcha as the edited field and the
                    // amount as the other required input.
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etCash.getText().toString())
                            && !TextUtils.isEmpty(aliAccount)) {
                        tvSureGetCash.setEnabled(true);
                    }
                } else if (TextUtils.isEmpty(s)) {
                    tvSureGetCash.setEnabled(false);
                }
            }
        });

        //发送提现请求
        tvSureGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送提现申请
                submitCashBack();
            }
        });

        //继续邀请好友 跳转到邀请页面
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用普通webview
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("jump_url", "http://activity.example/inviteReceive/#/");
                bundle.putString("jump_type", "invite");

                // Sends the URL and a "jump_type" of "invite" to WebDisActivity as extras, under
                // request code 5014. Coming back from that page under 5014 closes this activity.
                intent.putExtras(bundle);
                //请求码：5014->关闭这个页面

                startActivityForResult(intent, 5014);
            }
        });

        //重新提现
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再次发送提现申请
                submitCashBack();
            }
        });
    }

    //获取返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The data extras are expected to carry "aliAccount" under the 5013 request code.
        if (requestCode == 5013) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The returned value replaces aliAccount whether or not it is empty. The views
                // below change only when it is non-empty, so an empty result leaves the earlier
                // account text on screen.
                aliAccount = bundle.getString("aliAccount");
                //有账号则隐藏加号并显示账号
                if (!TextUtils.isEmpty(aliAccount)) {
                    ivAddCashAccount.setVisibility(View.GONE);
                    tvAccount.setText(aliAccount);
                    llHaveAccount.setVisibility(View.VISIBLE);
                }

                // Rechecked here because a new account may complete the three required values.
                // This path only enables the button and never disables it.
                if (!tvSureGetCash.isEnabled()) {
                    if (!TextUtils.isEmpty(etCash.getText().toString()) && !TextUtils.isEmpty(etCaptcha.getText().toString())
                            && !TextUtils.isEmpty(aliAccount)) {
                        tvSureGetCash.setEnabled(true);
                    }
                }
            }

        } else if (requestCode == 5014) {
            // Any return from the invite page, whatever its result code, closes this page too.
            finish();
        }

    }

    public final void submitCashBack() {
        //提现
        showLoading("确认中...");

        // Sends phone, typed captcha, the fixed argument "1", account and typed amount, in that
        // order. There is no local check of the amount against cashBalance.
        mApiService.getCashBack(phoneNumber,
                etCaptcha.getText().toString(), "1",
                aliAccount, etCash.getText().toString()).
                enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {

                        //改变标题，显示失败布局，隐藏提现容器
                        tvTitle.setText("提现失败");
                        // The failure panel replaces the form; its retry link calls this method
                        // again.
                        llGetCashFailed.setVisibility(View.VISIBLE);
                        llGetCashContainer.setVisibility(View.GONE);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        //改变标题，显示成功布局，隐藏提现容器(和重试前的失败布局)
                        tvTitle.setText("提现成功");
                        llGetCashSucceed.setVisibility(View.VISIBLE);
                        // The failed panel is hidden too, because this can run from a retry while
                        // that panel is showing.
                        llGetCashFailed.setVisibility(View.GONE);
                        llGetCashContainer.setVisibility(View.GONE);
                        hideLoading();
                    }
                });
    }

    /**
     * 弹出客服对话框
     */
    public final void showServiceDialog() {
        // The dialog is built once and cached in serviceDialog, so the lookups, listeners and
        // clipboard copy below happen only on the first call.
        if (serviceDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
            TextView tvWeChatId = (TextView) dialogView.findViewById(R.id.tv_wechat_id);

            String wxId;
            // A stored value of "0" selects the fallback id instead of the stored one.
            if (!SpUtils.getString(mContext, "wx_id").equals("0")) {
                wxId = SpUtils.getString(mContext, "wx_id");
            } else {
                wxId = "SUPPORT-002";
            }
            tvWeChatId.setText("微信号：" + wxId);
            LinearLayout llJumpQQ = (LinearLayout) dialogView.findViewById(R.id.ll_jump_qq);
            LinearLayout llJumpWeChat = (LinearLayout) dialogView.findViewById(R.id.ll_jump_wechat);

            //保存微信号到剪贴板
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copied to the clipboard as the dialog is built, so the user can paste the id inside
            // WeChat.
            ClipData clipData = ClipData.newPlainText("Label", wxId);
            clipboardManager.setPrimaryClip(clipData);


            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDialog.dismiss();
                }
            });

            llJumpWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The SDK instance is used only to check whether WeChat is installed before
                    // launching it.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                    boolean isInstalled = api.isWXAppInstalled();
                    //检测是否有微信
                    if (isInstalled) {
                        //跳转微信
                        Intent intent = new Intent();
                        // Starts WeChat's launcher activity in a new task rather than opening a
                        // particular chat. The dialog closes only when the launch is attempted.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        //跳转微信
                        startActivity(intent);
                        serviceDialog.dismiss();
                    } else {
                        ToastUtil.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                    }
                }
            });

            llJumpQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Either of the two package names counts as installed. The chat is then opened
                    // through the mqqwpa URI with the fixed uin.
                    if (AppInstallUtil.isInstalled(mContext, "com.tencent.mobileqq") || AppInstallUtil.isInstalled(mContext, "com.tencent.tim")) {
                        String qq = "123456789";
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
                        serviceDialog.dismiss();
                    } else {
                        Toast.makeText(mContext, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(mContext);
            builder.setView(dialogView, true); //设置你的布局
            builder.setRatio(0.86f);
            // Not cancelable, so it closes only through the close icon or one of the two jump
            // actions.
            builder.setCancelable(false);
            builder.configure();

            serviceDialog = builder.show();
        } else {
            // Shows the cached dialog again with the id it was built with; the stored id is not
            // re-read.
            serviceDialog.show();
        }

    }
}
