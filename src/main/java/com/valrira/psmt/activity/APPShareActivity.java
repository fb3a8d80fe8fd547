/*
 * Shows an invite-and-share screen: it loads the user's invite code, invited users, banner image,
 * background colour and share text from the server, then lets the user share them through social
 * platforms or SMS. initView builds the banner size, list adapter and tappable "details" link;
 * initData then starts loadShareData, whose success callback fills the views and the share fields
 * that the share dialog and SMS button read later. Each share click shows a loading indicator that
 * is cleared by any Boolean EventBus event or by onPause. A preference flag is set in initData and
 * removed in onDestroy, bracketing the screen's lifetime.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bus.Event;
import bus.EventBus;
import bus.EventSubscriber;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AppShareBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.MyListView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import adapter.UserInfoAdapter;

import retrofit2.Call;

import util.PrefUtils;
import util.ShareUtils;
import utils.StatusBarUtils;

/**
 * Subscribes to Boolean events only to close the loading indicator opened before a share call.
 */
public class APPShareActivity extends BaseActivity implements EventSubscriber<Boolean> {
    public TopBar topbar;
    public ImageView imageBg;
    public TextView tvCodetext;
    public TextView tvCode;
    public TextView tvDesc;
    public Button btnSms;
    public Button btnShare;
    public TextView tvInviteNum;
    public RelativeLayout layoutInviteTitle;
    public MyListView mlvUser;
    public RelativeLayout layoutContent;
    public ScrollView scrollView;
    public AlertDialog shareDialog;
    public AlertDialog detailDialog;
    /**
     * Kept so the banner height computed in initView stays attached to imageBg.
     */
    public RelativeLayout.LayoutParams bgLayoutParams;

    @Override
    public void initListener() {
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        btnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Large and extra-large screens are refused SMS sharing with a toast; every other
                // size builds the invite text from inviteCode and opens the SMS app.
                if (!isTablet()) {
                    String desc = "使用邀请码“" + inviteCode + "”首次购买课程可直接获得100超级币。兴趣产生时，教育自然开始，立即下载应用程序" + "http://mobile.app.example/index/app_share/" + inviteCode;
                    sendSmsMessage(null, desc);
                } else {
                    Toast.makeText(APPShareActivity.this, "检测到您的设备为平板设备，暂不支持短信分享，请使用其他类型分享", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The flag stays set while this screen exists and is removed again in onDestroy.
        PrefUtils.putInt(this, "APP_SHARE_KEY", 1);
        showLoading("努力加载中…");
        loadShareData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appshare;
    }

    @Override
    public void initView() {
        //注册EventBus
        EventBus.getInstance().register(this, Boolean.class);
        // The banner height is 0.56 of the screen width, close to 9/16. The result is truncated by
        // the int cast, so a 1080-pixel-wide screen gives 604.
        int height = (int) ((double) StatusBarUtils.getScreenWidth(context) * 0.56);
        bgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);//使背景为16：9
        imageBg.setLayoutParams(bgLayoutParams);
        userList = new ArrayList<>();
        userAdapter = new UserInfoAdapter(APPShareActivity.this, userList);
        mlvUser.setAdapter(userAdapter);
        //为详情设置点击事件
        SpannableString detailStr = new SpannableString("详情");
        // The span covers the whole two-character link, so a tap anywhere on it opens the detail
        // dialog.
        detailStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showDetailDialog();
            }

            // 设置颜色并去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link styling first; the next two lines then
                // replace its colour and remove its underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.theme_color));
                ds.setUnderlineText(false);
            }
        }, 0, detailStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, and the
        // link would do nothing.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.append(detailStr);
    }

    public final void loadShareData() {
        apiService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                AppShareBean appShareBean = response.getData();
                // With no data, only the loading indicator is closed, and the share fields keep
                // their defaults or null.
                if (appShareBean == null) {
                    dismissLoading();
                    return;
                }
                List<AppShareBean.UserInfoBean> userinfoList = appShareBean.getList();
                // Rows are appended to the list the adapter already holds, so notifyDataSetChanged
                // is enough to show them. The count is appended after the existing label text:
                // three users add a coloured "3" followed by "人".
                if (userinfoList != null && userinfoList.size() != 0) {
                    userList.addAll(userinfoList);
                    userAdapter.notifyDataSetChanged();
                    SpannableString countText = new SpannableString(String.valueOf(userinfoList.size()));
                    countText.setSpan(new ForegroundColorSpan(0xfffe6728), 0, countText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvInviteNum.append(countText);
                    tvInviteNum.append("人");
                }

                shareLink = appShareBean.getLink();
                final String ivUrl = appShareBean.getImg();
                imageLoader.loadImage(ivUrl, imageBg);
                inviteCode = appShareBean.getInviteid();
                shareTitle = appShareBean.getShare_title();
                shareDesc = appShareBean.getShare_desc();
                // The page background takes its colour from the three components the server
                // returns.
                layoutContent.setBackgroundColor(Color.rgb(appShareBean.getR(), appShareBean.getG(), appShareBean.getB()));
                tvCode.setText(inviteCode);
                imageBg.setFocusable(true);
                dismissLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Errors close the loading indicator and show the server message, leaving the
                // views unfilled.
                dismissLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Masks screenLayout down to its size bits. LARGE and XLARGE count as tablets; SMALL and
     * NORMAL do not.
     */
    public final boolean isTablet() {
        return (getResources().getConfiguration().screenLayout & Configuration
                .SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public final void showDetailDialog() {
        // A new dialog is built on each call and replaces the one held in the field.
        detailDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        final Window dialogWindow = detailDialog.getWindow();
        // The custom layout is set on the window only after show(), once the dialog window exists.
        // The OK button is looked up in that layout.
        detailDialog.show();
        //设置窗口里的内容
        dialogWindow.setContentView(R.layout.alertdialog_share_detail);
        Button btnOk = (Button) dialogWindow.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
    }

    public final void showShareDialog() {
        shareDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        final Window dialogWindow = shareDialog.getWindow();
        shareDialog.show();
        //设置窗口里的内容
        dialogWindow.setContentView(R.layout.alertdialog_share);
        //设置弹出框底部和宽度和屏幕相同
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams l = dialogWindow.getAttributes();
        // The width is set to the full display width and the window is placed at the bottom, so
        // the dialog appears as a bottom sheet.
        l.width = d.getWidth();
        dialogWindow.setAttributes(l);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //选择功能
        LinearLayout wechat = (LinearLayout) dialogWindow.findViewById(R.id.layout_wechat);
        LinearLayout circle = (LinearLayout) dialogWindow.findViewById(R.id.layout_moment);
        LinearLayout qq = (LinearLayout) dialogWindow.findViewById(R.id.layout_qq);
        LinearLayout qzone = (LinearLayout) dialogWindow.findViewById(R.id.layout_qonze);
        LinearLayout wb = (LinearLayout) dialogWindow.findViewById(R.id.layout_weibo);
        // Each target shows loading, shares the same title, description, link and image, and then
        // closes the dialog. The two WeChat targets differ only in the sixth argument, 1 versus 0,
        // and the same pair separates QQ from Qzone.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator stays up until a Boolean event reaches onEvent or the activity
                // pauses.
                showLoading("正在加载...");
                ShareUtils.shareToWechat(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc, "http://mobile.app.example/index/app_share/" + inviteCode, shareLink, 1, 5);
                shareDialog.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                ShareUtils.shareToWechat(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc, "http://mobile.app.example/index/app_share/" + inviteCode, shareLink, 0, 5);
                shareDialog.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                ShareUtils.shareToQQ(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc, "http://mobile.app.example/index/app_share/" + inviteCode, shareLink, 1, 5);
                shareDialog.dismiss();
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                ShareUtils.shareToQQ(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc, "http://mobile.app.example/index/app_share/" + inviteCode, shareLink, 0, 5);
                shareDialog.dismiss();
            }
        });
        wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                ShareUtils.shareToWeibo(APPShareActivity.this, shareTitle + ",使用邀请码：" + inviteCode + "即可获赠", shareDesc, "http://mobile.app.example/index/app_share/" + inviteCode, shareLink, 5);
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so it can finish share flows that return through
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册EventBus
        EventBus.getInstance().unregister(this);
        PrefUtils.remove(this, "APP_SHARE_KEY");
    }

    @Override
    public void onEvent(Event<Boolean> event) {
        dismissLoading();
    }

    @Override
    public void onPause() {
        // Closing the indicator on pause stops it from still showing when the user returns from
        // another app.
        dismissLoading();
        MobclickAgent.onPageEnd("APPShareScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("APPShareScreen");
        super.onResume();
    }

    public final void sendSmsMessage(String phoneNumber, String content) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("smsto:"));
            // The MMS type is added only below API 23.
            if (Build.VERSION.SDK_INT < 23) {    // android 6.0 以下版本
                sendIntent.setType("vnd.android-dir/mms-sms");  // 设置类型
            }

            // The SMS button passes a null number, so the user picks the recipient.
            sendIntent.putExtra("address", phoneNumber);
            sendIntent.putExtra("sms_body", content);
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared with userAdapter, so changes to this list show after notifyDataSetChanged.
     */
    public List<AppShareBean.UserInfoBean> userList;
    public UserInfoAdapter userAdapter;
    //分享数据
    public String shareTitle = "小学数学思维奥数100元现金欢乐送";
    public String shareDesc = "我在小学数学思维奥数成绩进步神速，高效的学习方式，你值得拥有";
    /**
     * Null until loadShareData succeeds; both the share dialog and the SMS text read it.
     */
    public String inviteCode;
    public String shareLink;
}
