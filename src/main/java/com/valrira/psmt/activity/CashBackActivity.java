/*
 * Lets a user qualify for cash back with a phone number and SMS code, then shows their totals and
 * sends them on to the withdrawal, history and invite pages. loadData and a successful
 * qualification both call loadCashBackInfo. That method fills the summary views and caches the
 * phone, balance and account strings, which the withdraw button then forwards. A send-code tap
 * starts a one-second CountdownHandler loop that keeps the button disabled until the counter
 * reaches zero. Coming back from the withdrawal screen under request code 5013 reloads the
 * summary, so the balance shown reflects the withdrawal.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.CashBackInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;

import statusbar.StatusBarUtil;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import util.FormValidator;
import util.HtmlUtils;

public class CashBackActivity extends ShareActivity {
    ImageView ivBack;
    LinearLayout llCheckInvite;
    EditText etPhone;
    EditText etVerificationCode;
    TextView tvSendCaptcha;
    TextView tvGetQualification;
    LinearLayout llInfoContainer;
    FrameLayout flDot;
    TextView tvMyCashBackList;
    LinearLayout llNotGetQualification;
    TextView tvTotalCash;
    TextView tvInviteNum;
    TextView tvGoGetCash;
    TextView tvAlreadyGetCash;
    TextView tvInviteAgain;
    FrameLayout flGetQualification;
    TextView tvCheckCashDetail;
    TextView tvCashBalance;
    TextView tvCashBackDetail;
    /**
     * Seconds counter for the resend button. The handler decrements before it displays, so the
     * first tick shows 60, and the value goes back to 61 once it reaches 0.
     */
    private int countdown = 61;
    /**
     * phoneNum, cashBalance and aliAccount stay null until the first successful summary load and
     * are overwritten on every reload. The withdraw button passes whatever they hold at the moment
     * of the tap.
     */
    private String phoneNum;
    /**
     * Invite dialog, built the first time a 41000 error arrives and reused afterwards.
     */
    private AlertDialog dialog;
    private CountdownHandler handler;
    private String aliAccount;
    private String cashBalance;
    private WeakReference<CashBackActivity> activityRef;


    /**
     * Runs the resend countdown on the thread whose looper it is bound to. Each what == 1 message
     * decrements the counter, updates the label and schedules the next message one second later,
     * until the counter hits zero.
     */
    public static class CountdownHandler extends Handler {
        private final CashBackActivity activity;

        public CountdownHandler(final WeakReference<CashBackActivity> activityWeakReference) {
            // The activity is taken from the reference once, at construction, and handleMessage
            // uses this field for every tick.
            activity = activityWeakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.countdown--;
                        activity.tvSendCaptcha.setText(activity.countdown + "s后重发");
                        // Example: after 60 ticks the counter is 0, so no further message is sent,
                        // and the label, click state and counter are reset for the next send.
                        if (activity.countdown > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else { // 计时器结束恢复按钮点击状态，恢复控件文字
                            activity.tvSendCaptcha.setText("发送验证码");
                            activity.tvSendCaptcha.setClickable(true);
                            activity.countdown = 61;
                        }
                        break;
                }
            }
        }
    }


    @Override
    public void initView() {
        // The handler must exist before any send-code tap, because the send success callback posts
        // to it.
        activityRef = new WeakReference<>(CashBackActivity.this);
        handler = new CountdownHandler(activityRef);
    }

    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect before returning the layout resource.
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.white));
        return R.layout.activity_cash_back;
    }

    @Override
    public void loadData() {
        loadCashBackInfo();
    }


    @Override
    public void initListener() {
        // 跳转我的提现记录列表
        tvMyCashBackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CashBackListActivity.class);
                startActivity(intent);
            }
        });

        // 关闭当前页面
        tvCashBackDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 关闭当前页面
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 跳转H5活动详情页
        llCheckInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.invite.example/inviteReceive/#/");
                bundle.putString("jump_type", "invite"); // 添加跳转类型
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // 发送验证码
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a phone number that passes the validator reaches the network. The button is
                // made unclickable at once, so further taps do nothing while the request is
                // pending.
                if (FormValidator.getInstance().checkPhone(etPhone.getText().toString(), mContext)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    mApiService.sendMessageCaptcha(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onError(int responeCode, String errorMsg) {
                            // On failure the button is re-enabled straight away, with no
                            // countdown.
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                        }

                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // The button stays unclickable. The first tick arrives after one
                            // second, and the counter then runs down from 60.
                            handler.sendEmptyMessageDelayed(1, 1000); //发送倒计时
                            Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // 获取提现资格
        tvGetQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone field is checked for emptiness; the code field is sent as typed,
                // whether empty or not.
                if (HtmlUtils.isEmpty(etPhone.getText().toString())) {
                    return;
                }
                showLoadWindow("提交中...");
                mApiService.getCashBackQualification(etPhone.getText().toString(), etVerificationCode.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int responeCode, String errorMsg) {
                        // 异常处理
                        if (responeCode == 41000) {
                            // 弹出引导分享的Dialog
                            showInviteDialog();
                        }
                        // Code 41000 opens the invite dialog before the server message is toasted.
                        // The loading window is hidden for every error code.
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        hideLoadWindow();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // The loading window opened above is still showing here, so
                        // loadCashBackInfo skips opening another one and closes this one when the
                        // summary arrives or fails.
                        loadCashBackInfo();
                    }
                });
            }
        });

        // 跳转提现明细页面
        tvCheckCashDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CashBackListActivity.class));
            }
        });

        // 点击申请提现,跳转提现页面,并把支付宝账号、可提现余额和手机号传给提现页面
        tvGoGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequestCashBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("aliAccount", aliAccount);
                bundle.putString("cashBalance", cashBalance);
                bundle.putString("phonenum", phoneNum);
                intent.putExtras(bundle);
                // Request code 5013 is matched in onActivityResult, which reloads the summary
                // after the withdrawal screen closes.
                startActivityForResult(intent, 5013);
            }
        });

        // 继续邀请好友
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInviteCode(mContext);
            }
        });
    }

    // 加载用户的返现信息
    private void loadCashBackInfo() {
        // Opens the loading window only when the base class has one, it is not already visible and
        // the activity is not finishing. This way chained calls reuse an open window instead of
        // stacking a second one.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isFinishing()) {
            showLoadWindow("加载中...");
        }
        mApiService.getCashBackInfo().enqueue(new HttpCallback<BaseResponse<CashBackInfoBean>>() {
            @Override
            public void onError(int responeCode, String errorMsg) {
                // 异常处理
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CashBackInfoBean>> call, BaseResponse<CashBackInfoBean> response) {
                // The text views take the server strings as they are. Phone, balance and account
                // are cached for the withdraw button, and the balance is both cached and
                // displayed, so the forwarded value matches what is shown.
                CashBackInfoBean bean = response.getData();
                phoneNum = bean.getPhone();
                cashBalance = bean.getBalance();
                tvTotalCash.setText(bean.getTotal_money());
                tvInviteNum.setText(bean.getInvite_num());
                tvCashBalance.setText(cashBalance);
                tvAlreadyGetCash.setText(bean.getAlready_money());
                aliAccount = bean.getAlipay_account();
                hideLoadWindow();
            }
        });
    }

    // 弹出引导分享的Dialog
    private void showInviteDialog() {
        // The dialog and its listeners are created only once; later calls just show it again. The
        // listeners read the dialog field, which builder.show() has set before any click can
        // arrive.
        if (dialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.notice_dialog_layout, null, false);
            ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
            TextView tvToInvite = (TextView) contentView.findViewById(R.id.tv_to_invite);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvToInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://activity.invite.example/inviteReceive/#/");
                    bundle.putString("jump_type", "invite");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            // The width ratio and cancelable flag go to the builder, and show() returns the dialog
            // instance that later calls reuse.
            MyDailogBuilder builder = new MyDailogBuilder(mContext);
            builder.setView(contentView, true);
            builder.setWidthRatio(0.8f);
            builder.setCancelable(false);
            builder.create();
            dialog = builder.show();
        } else {
            dialog.show();
        }
    }

    // 提现之后，刷新当前页面返回的提现可用余额数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the withdrawal request triggers a reload, and it does so for any result code,
        // including a cancelled return.
        if (requestCode == 5013) {
            loadCashBackInfo();
        }
    }
}
