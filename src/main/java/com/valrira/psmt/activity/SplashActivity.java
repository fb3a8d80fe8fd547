/*
 * Runs the launch screen: it logs an open event, checks any stored token with the server, asks the
 * server whether to show an ad page and festival art, and puts a privacy-agreement dialog before
 * everything else. After that it requests permissions and sends the user on to the next screen.
 * The two network calls run in parallel and write into shared fields (bundle, isLogined, showAds,
 * isFestival), which the delayed gotoNext reads later. gotoNext waits 2500 ms and sends one
 * message code to SplashHandler, which starts the chosen activity and finishes this one. If a
 * reply has not arrived by then, the defaults apply: not logged in, ads shown.
 */
package com.valrira.psmt.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.application.MyApplication;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.ShowPageBean;
import com.valrira.psmt.bean.VerifyToken;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import butterknife.BindView;

import retrofit2.Call;

import permission.PermissionUtils;
import util.LauncherIconManager;
import util.NetworkUtil;
import util.SpUtils;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_bg_splash)
    public ImageView ivSplashBg;
    /**
     * Created in initViews; gotoNext uses it both to delay its check and to deliver the chosen
     * message code.
     */
    public SplashHandler handler;
    /**
     * Read from preferences in initData; decides between the first-launch route and the network
     * and login routes.
     */
    public boolean notFirstRun = true;
    /**
     * Set only by the token-check callback; stays false when there is no token, when the check
     * fails, or when it has not answered before gotoNext fires.
     */
    public boolean isLogined = false;
    /**
     * Extras for the next screen: the token check adds loginCode, days and credits, and the
     * handler adds nextActivity when the ad page is used.
     */
    public Bundle bundle;
    /**
     * Both dialogs are built once on first use and shown again afterwards, so their click
     * listeners stay attached.
     */
    public AlertDialog privacyDialog;
    public AlertDialog refuseDialog;
    //是否有节日活动
    public boolean isFestival = false;
    public WeakReference<SplashActivity> activityRef;
    //是否展示广告页
    public boolean showAds = true;

    @Override
    public void initData() {
        //业务统计点1：进入打开APP
        MobclickAgent.onEvent(context, "open_app");
        setSuspended(true);
        //携带判断条件的参数到下一页
        bundle = new Bundle();
        bundle.putString("from", SplashActivity.class.getSimpleName());
        //获取当前认证所的token，若为空，token验证失败，登录失败
        if (TokenStore.getTokenStore().getToken() != null) {
            verifyLoginToken();
        } else {
            // -1 marks "no token" for the next screen, as distinct from a server code that a
            // failed check would store.
            bundle.putInt("loginCode", -1);
        }
        notFirstRun = SpUtils.getBoolean(context, "IS_NOT_FIRST_RUN");
        // Sent before the agreement check, so its answer may already be in by the time gotoNext
        // runs.
        fetchShowPage();
        //判断是否同意用户协议
        if (!SpUtils.getBoolean(context, "IS_SPLASH_USERAGREEMENT_AGREEED")) {
            // Without a saved agreement the dialog comes first, and permissions are requested only
            // after Confirm.
            showPrivacyDialog();
        } else {
            requestPermissions();
        }
    }

    @Override
    public void initViews() {
        activityRef = new WeakReference<>(this);
        // The handler is created here, so gotoNext must not run before initViews.
        handler = new SplashHandler(activityRef);
    }

    @TargetApi(23)
    public final void requestPermissions() {
        // Whether permissions end up granted or denied, the two gotoNextAfterPermission methods
        // below both lead to gotoNext.
        PermissionUtils.checkPermissions(this);
    }

    @Override
    public void initListeners() {

    }

    public void fetchShowPage() {
        // On error nothing changes: showAds stays true, isFestival stays false and the icon is
        // left as it is.
        apiService.getShowPage(463).enqueue
                (new HttpCallback<BaseResponse<ShowPageBean>>() {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<ShowPageBean>> call, BaseResponse<ShowPageBean> response) {
                        // Any value other than 1 turns the ad page off; getIcon is read the same
                        // way for festival mode.
                        if (response.getData().getShow() == 1) {
                            showAds = true;
                        } else {
                            showAds = false;
                        }
                        if (response.getData().getIcon() == 1) {
                            //如果在节日活动
                            isFestival = true;
                            // The flag is stored for later reads, then updateDeskIcon swaps the
                            // splash art and the launcher icon.
                            SpUtils.putBoolean(context, "IS_FESTIVAL", true);
                            updateDeskIcon();
                        } else {
                            isFestival = false;
                            SpUtils.putBoolean(context, "IS_FESTIVAL", false);
                            updateDeskIcon();
                        }
                    }
                });
    }


    //判断是否是第一次启动app
    public final void gotoNext() {
        // The 2500 ms delay keeps the splash on screen and gives the token and show-page requests
        // time to answer; their fields are read only when this fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // True when the app has run before. The first launch takes
                // the else branch.
                if (notFirstRun) {
                    // -1：无网络
                    if (NetworkUtil.getNetworkType(context) == NetworkUtil.NONE) {
                        // No network is checked before login state, so an offline user with a
                        // valid token still gets 5021.
                        handler.sendEmptyMessage(5021);
                    } else {
                        //如果登陆成功，跳转至主页；否则跳转到登陆页面
                        if (isLogined) {
                            handler.sendEmptyMessage(5018);
                        } else {
                            // Before routing to login, the push alias tied to the stored user id
                            // is removed; the callback result is ignored.
                            String uid = SpUtils.getString(context, "USER_ID");
                            //友盟推送，删除别名
                            PushAgent.getInstance(context).deleteAlias(uid, "cjkt_id", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {
                                }
                            });
                            handler.sendEmptyMessage(5020);
                        }
                    }
                } else {
                    //首次启动，进入引导页
                    handler.sendEmptyMessage(5019);
                }
            }
        }, 2500);
    }

    /**
     * Turns a message code from gotoNext into the next activity. With showAds true, every route
     * starts GuideAdsActivity and stores the real destination in bundle under "nextActivity";
     * otherwise the destination is started directly. Each handled code finishes this activity.
     */
    public class SplashHandler extends Handler {
        public final SplashActivity activity;

        public SplashHandler(WeakReference<SplashActivity> weakReference) {
            // The referent is read once here and kept in a plain field, so the null check below
            // only takes effect if the reference was already cleared at construction.
            activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            Intent intent = new Intent();
            switch (msg.what) {
                case 5019: // 首次启动
                    //注意这里需要根据接口，动态显示
                    if (showAds) {
                        intent.setClass(context, GuideAdsActivity.class);
                        // bundle is this activity's own field, so this writes to the same Bundle
                        // that is passed as activity.bundle.
                        bundle.putString("nextActivity", "GuideActivity");
                        intent.putExtras(activity.bundle);
                    } else {
                        // On this branch the guide screen is started without extras.
                        intent.setClass(context, GuideActivity.class);
                    }

                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case 5018: // 自动登录
                    if (showAds) {
                        intent.setClass(context, GuideAdsActivity.class);
                        bundle.putString("nextActivity", "MainActivity");
                    } else {
                        intent.setClass(activity, MainActivity.class);
                    }

                    // Unlike the other cases, auto-login attaches the bundle on both branches, so
                    // MainActivity receives loginCode, days and credits directly.
                    intent.putExtras(activity.bundle);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case 5020: // 手动登录
                    if (showAds) {
                        intent.setClass(context, GuideAdsActivity.class);
                        bundle.putString("nextActivity", "OneClickLoginActivity");
                        intent.putExtras(activity.bundle);
                    } else {
                        intent.setClass(activity, OneClickLoginActivity.class);
                    }

                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case 5021: // 无网络
                    if (showAds) {
                        intent.setClass(context, GuideAdsActivity.class);
                        bundle.putString("nextActivity", "DownloadListActivity");
                        intent.putExtras(activity.bundle);
                    } else {
                        intent.setClass(activity, DownloadListActivity.class);
                    }

                    activity.startActivity(intent);
                    activity.finish();
                    break;
            }
        }
    }

    /**
     * Granted and denied both end in gotoNext, so the permission result does not change the route.
     */
    public void gotoNextAfterPermission() {
        gotoNext();
    }

    public void gotoNextAfterPermissionDenied() {
        gotoNext();
    }

    //每次程序开始的时候更新图标
    public final void updateDeskIcon() {
        // IS_DESK_ICON_CHANGED makes the launcher switch happen once per change of state. If
        // festival mode is on for two launches in a row, the icon switches on the first launch
        // only. The default icon is restored only if a switch was recorded.
        if (isFestival) {
            // Only the festival branch sets the splash art; otherwise the image from the layout
            // stays.
            ivSplashBg.setImageResource(R.drawable.bg_splash_de);
            if (!SpUtils.getBoolean(context, "IS_DESK_ICON_CHANGED")) {
                LauncherIconManager.switchToFestivalIcon(context);
                SpUtils.putBoolean(context, "IS_DESK_ICON_CHANGED", true);
            }
        } else {
            if (SpUtils.getBoolean(context, "IS_DESK_ICON_CHANGED")) {
                LauncherIconManager.restoreDefaultIcon(context);
                SpUtils.putBoolean(context, "IS_DESK_ICON_CHANGED", false);
            }
        }
    }

    public void showPrivacyDialog() {
        if (privacyDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_personal_policy, null, false);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了隐私政策，请您仔细阅读并确认“隐私权相关政策”和“用户协议”（特别是加粗或下划线标注的内容），我们将严格按照政策内容使用和保护您的个人信息，为您提供更好的服务，感谢您的信任。");
            // Colour and underline cover indices 44 to 59. Span ends are exclusive, so the policy
            // link below covers 44 to 52, the user link covers 54 to 59, and index 53 is styled
            // but not clickable.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3993FF")), 44, 60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(new UnderlineSpan(), 44, 60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan policySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, WebDisActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/primary-school-mathematics-thinking.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link styling, then the colour is forced to match
                    // the ForegroundColorSpan.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3993FF"));//设置文字颜色
                }
            };
            ClickableSpan userSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(context, UseAgreement.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3993FF"));//设置文字颜色
                }
            };
            ssb.setSpan(policySpan, 44, 53, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.setSpan(userSpan, 54, 60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(ssb);
            // LinkMovementMethod lets the ClickableSpans receive taps; the transparent highlight
            // hides the background drawn on a tap.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel records nothing; it moves on to the refusal dialog, which can come
                    // back here.
                    privacyDialog.dismiss();
                    openRefuseDialog();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    privacyDialog.dismiss();
                    // Saved before permissions are requested, so later launches go straight to
                    // requestPermissions.
                    SpUtils.putBoolean(context, "IS_SPLASH_USERAGREEMENT_AGREEED", true);
                    requestPermissions();
                }
            });
            MyDailogBuilder dialogBuilder = new MyDailogBuilder(context);
            dialogBuilder.setView(view, true);
            dialogBuilder.setWidth(0.79f);
            // The dialog is not cancelable, so the user must press one of its two buttons.
            dialogBuilder.setCancelable(false);
            dialogBuilder.create();
            privacyDialog = dialogBuilder.show();
        } else {
            privacyDialog.show();
        }
    }

    /**
     * Second step after declining: Cancel exits the whole app and Confirm reopens the privacy
     * dialog, so the two dialogs alternate until the user agrees or leaves.
     */
    public final void openRefuseDialog() {
        if (refuseDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_personal_policy_refuse, null, false);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refuseDialog.dismiss();
                    //关闭APP
                    MyApplication.getInstance().exitApp();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refuseDialog.dismiss();
                    showPrivacyDialog();
                }
            });
            MyDailogBuilder dialogBuilder = new MyDailogBuilder(context);
            dialogBuilder.setView(view, true);
            dialogBuilder.setWidth(0.79f);
            dialogBuilder.setCancelable(false);
            dialogBuilder.create();
            refuseDialog = dialogBuilder.show();
        } else {
            refuseDialog.show();
        }
    }

    /*
     * 验证之前登录的token是否正确
     **/
    public final void verifyLoginToken() {
        apiService.getVerifyToken().enqueue(new HttpCallback<BaseResponse<VerifyToken>>() {
            @Override
            public void onError(int code, String msg) {
                // The server code reaches the next screen as loginCode; days and credits are not
                // set on this path.
                isLogined = false;
                bundle.putInt("loginCode", code);
            }

            @Override
            public void onSuccess(Call<BaseResponse<VerifyToken>> call, BaseResponse<VerifyToken> response) {
                VerifyToken verifyToken = response.getData();
                // Any successful reply counts as logged in, and the response code is passed along
                // as loginCode.
                isLogined = true;
                bundle.putInt("days", verifyToken.getCount());
                bundle.putInt("credits", verifyToken.getCredits());
                bundle.putInt("loginCode", response.getCode());
            }
        });
    }

    //请求权限的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 is handled; other results are ignored.
        switch (requestCode) {
            case 111: // 重新申请权限
                requestPermissions();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are forwarded to PermissionUtils together with this activity.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
