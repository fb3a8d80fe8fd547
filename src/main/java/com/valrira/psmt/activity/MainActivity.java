package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.application.MyApplication;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.ContactBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.fragment.MineFragment;
import com.valrira.psmt.fragment.NewHostFragment;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;

import util.AppUtil;
import util.DateFormatter;
import util.PrefUtils;
import util.SpUtils;
import utils.FragmentSwitcher;
import utils.StatusBarUtils;

/**
 * Home screen with a tab container. initView wires three tab views to three fragment classes,
 * sizes the status-bar placeholder and reads the launch extras. initData reports device info,
 * caches the support contact and loads the user profile. Intent extras can trigger a new-user
 * coupon dialog, a once-per-day-of-month login-streak dialog and, through onNewIntent, a switch to
 * the second tab with arguments. Each time the profile is loaded, it is cached and pushed to the
 * Unicorn customer-service SDK, with or without profile data. Back must be pressed twice within
 * 2000 ms to exit.
 */
public class MainActivity extends BaseActivity {
    public LinearLayout llHost;
    public LinearLayout llMyCourse;
    public LinearLayout llOrbit;
    public LinearLayout llMine;
    public View viewRead;
    public View viewStatusBarPlace;
    public FrameLayout flContainer;
    public ImageView ivHost;
    public TextView tvHost;
    public ImageView ivMyCourse;
    public TextView tvMyCourse;
    public ImageView ivOrbit;
    public TextView tvOrbit;
    public ImageView ivMine;
    public TextView tvMine;
    public AlertDialog couponDialog;
    public AlertDialog loginTipDialog;
    public FragmentSwitcher fragmentSwitcher;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime = 0;
    public PersonalBean personal;

    @Override
    public int getLayoutId() {
        /*状态栏透明并且自适应*/
        StatusBarUtils.setTranslucent(this);
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        //上传设备信息
        api.commitDeviceInfo("android", AppUtil.getDeviceId(context),
                Build.MODEL, (String) PrefUtils.get(MainActivity.this, "CHANNEL_NAME", ""),
                AppUtil.getVersionName(context), getPackageName(), "", DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"))
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
        //获取客服联系方式
        api.getContactInfo().enqueue(new HttpCallback<BaseResponse<ContactBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ContactBean>> call, BaseResponse<ContactBean> response) {
                ContactBean data = response.getData();
                if (data != null) {
                    // The WeChat id is stored only when data came back, so an earlier cached value
                    // stays if the response has no data.
                    SpUtils.putString(context, "wx_id", data.getWx());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        loadPersonal();
    }

    @Override
    public void initView() {
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.flContainer);
        // Tab views and fragment classes are paired by position: llHost with NewHostFragment,
        // llOrbit with SelectionCenterFragment, llMine with MineFragment. llMyCourse is not a tab
        // here.
        fragmentSwitcher.setTabViews(llHost, llOrbit, llMine);
        fragmentSwitcher.setFragments(NewHostFragment.class, SelectionCenterFragment.class, MineFragment.class);
        fragmentSwitcher.selectTab(llHost);
        //设置下状态栏占位的高度
        ViewGroup.LayoutParams layoutParams = viewStatusBarPlace.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
        viewStatusBarPlace.setLayoutParams(layoutParams);
        // Called last so that the dialogs it may open appear over a fully set-up screen.
        handleIntentExtras();
    }

    @Override
    public void initListener() {
    }

    public void hideUnreadDot() {
        viewRead.setVisibility(View.GONE);
    }

    public void showUnreadDot() {
        viewRead.setVisibility(View.VISIBLE);
    }

    public final void loadPersonal() {
        api.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                // The profile is cached under "USER_DATA" and then pushed to the customer-service
                // SDK. On error that push still runs with null, so the user id and token are sent
                // without profile fields.
                personal = response.getData();
                SpUtils.putObject(context, "USER_DATA", personal);
                updateUnicornUser(personal);
            }

            @Override
            public void onError(int code, String msg) {
                updateUnicornUser(null);
            }
        });
    }

    //处理Intent发来的数据
    public final void handleIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        //新用户是否显示优惠券弹框
        if (bundle != null && (bundle.getBoolean("newUser", false))) {
            showCouponDialog();
        }
        //SplashActivity直接跳转到首页相关
        if (bundle != null && bundle.getString("from") != null) {
            String from = bundle.getString("from");
            if (from != null && from.equals("SplashActivity")) {
                int loginCode = bundle.getInt("loginCode", -1);
                //连续登陆提示
                if (loginCode == 0) {
                    int dayCount = bundle.getInt("days");
                    int credits = bundle.getInt("credits");
                    if (dayCount > 1) {
                        int lastShownDay = SpUtils.getInt(context, "LAST_TIPS_SHOW_TIME");
                        Calendar instance = Calendar.getInstance();
                        int today = instance.get(Calendar.DAY_OF_MONTH);
                        if (today != lastShownDay) {
                            showLoginTipDialog(dayCount, credits);
                            SpUtils.putInt(context, "LAST_TIPS_SHOW_TIME", today);
                        }
                    }
                }
            }
        }
    }

    public final void showCouponDialog() {
        // The coupon dialog is built once and reused. It is not cancelable, so only the close icon
        // or the learn button can dismiss it.
        if (couponDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.coupon_dialog_layout, null, false);
            ImageView ivCancel = view.findViewById(R.id.iv_coupon_dialog_cancel);//关闭
            final ImageView ivLearn = view.findViewById(R.id.iv_to_learn);//去学习
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
            ivLearn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course screen is opened first and the dialog is dismissed afterwards.
                    Intent intent = new Intent(context, MyCourseActivity.class);
                    startActivity(intent);
                    couponDialog.dismiss();
                }
            });
            MyDailogBuilder builder = new MyDailogBuilder(context);
            builder.setView(view, true);
            builder.setWidthRatio(0.78f);
            builder.setCancelable(false);
            builder.create();
            couponDialog = builder.show();
        } else {
            couponDialog.show();
        }
    }
    /*统一更新状态栏可见性*/
    public void setStatusBarVisible(boolean isRead)  {
        if (isRead) {
            viewStatusBarPlace.setVisibility(View.VISIBLE);
        } else {
            viewStatusBarPlace.setVisibility(View.GONE);
        }
    }
    /*统一更新状态栏颜色*/
    public void setStatusBarColor(int color) {
        // Only this setter checks for null, so it can be called before views are bound;
        // setStatusBarVisible cannot.
        if (viewStatusBarPlace != null)
            viewStatusBarPlace.setBackgroundColor(color);
    }

    @Override
    public void onBackPressed() {
        long t = System.currentTimeMillis();
        // With a first press at t=10000, a second at 11500 differs by 1500 ms and exits the app. A
        // second at 12500 differs by 2500 ms, shows the toast again and resets the time.
        if (t - lastBackPressTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any TabFragment value other than -1 triggers this. subject defaults to 0 and needSelect
        // to false, the bundle goes in the second argument slot, and the second tab view is then
        // selected.
        if (intent.getIntExtra("TabFragment", -1) != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("subject", intent.getIntExtra("subject", 0));
            bundle.putBoolean("needSelect", intent.getBooleanExtra("needSelect", false));
            fragmentSwitcher.setArguments(null, bundle, null, null);
            fragmentSwitcher.selectTab(llOrbit);
        }

        //新用户是否显示优惠券弹框
        boolean newUser = intent.getBooleanExtra("newUser", false);
        if (newUser) {
            showCouponDialog();
        }
        // The profile is reloaded on every new intent, so the cache and the customer-service data
        // follow the latest account state.
        loadPersonal();
    }

    //更新七鱼客服获取的信息
    public final void updateUnicornUser(PersonalBean data) {
        YSFUserInfo userInfo = new YSFUserInfo();
        String userId = SpUtils.getString(context, "USER_ID");
        userInfo.userId = userId;
        userInfo.authToken = TokenStore.getTokenStore().getToken();
        if (data != null) {
            // The customer-service data is a JSON array of key/value entries built by
            // concatenation. JSONObject.quote escapes quotes and backslashes in each value, and
            // String.valueOf turns a null nick, phone or avatar into the text "null".
            String description = "[{\"key\":\"real_name\", \"value\":" + JSONObject.quote(String.valueOf(data.getNick()))
                    + "},{\"key\":\"mobile_phone\", \"value\":" + JSONObject.quote(String.valueOf(data.getPhone()))
                    + ",\" hidden\":false},{\"key\":\"avatar\", \"value\":" + JSONObject.quote(String.valueOf(data.getAvatar()))
                    + "}]";
            userInfo.data = description;
        }
        Unicorn.setUserInfo(userInfo);
    }

    //连续登陆提示
    public final void showLoginTipDialog(int dayCount, int credits) {
        loginTipDialog = new AlertDialog.Builder(MainActivity.this, R.style.dialog_center).create();
        Window window = loginTipDialog.getWindow();
        // The dialog is shown before setContentView so that the custom layout replaces the one the
        // AlertDialog sets up when shown.
        loginTipDialog.show();
        window.setContentView(R.layout.alertdialog_logintip);
        TextView tvDays = (TextView) window.findViewById(R.id.tv_days);
        TextView tvCridits = (TextView) window.findViewById(R.id.tv_cridits);
        tvDays.setText(dayCount + "");
        tvCridits.setText(credits + "");
        //3.5秒后自动消失
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginTipDialog.dismiss();
            }
        }, 3500);
    }
}
