/*
 * Gathers the ways into the app on one screen. The phone login only checks the number and the
 * agreement tick, then passes the number on. The WeChat and QQ logins each check that the app is
 * installed and the tick is set before handing off to that platform's SDK, whose answers arrive
 * outside this class or in the UMAuthListener. cooperateShown records whether the third-party
 * buttons are open, and showCooperate keeps the flag and the buttons in step. A hidden row, opened
 * by a long press on the logo, lets the server base address change at run time, after which every
 * API field of this screen points at the new server.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmthinking.R;

import java.util.Map;

import config.AppConfig;
import okhttp3.HttpUrl;
import util.AppInstallUtil;
import util.FormValidator;
import util.SpUtils;

/**
 * The login entry (Splash, Guide, logout): a phone number and the agreement tick lead to
 * RegisterActivity, which sends the SMS code and logs in or registers that number. The agreement
 * and privacy links open their pages. The third-party buttons start the WeChat or QQ login (or say
 * that QQ/WeChat is missing); "其他方式" shows or hides them. QQ's answer opens BindAccountActivity.
 * A long press on the logo shows the server-address switch. "忘记密码？" opens GetPasswordBackActivity
 * for the typed number.
 */
public class OneClickLoginActivity extends BaseActivity {

    /** The same app id the WeChat pay screens register with. */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    public EditText etUrlChange;
    public ImageView ivLogo;
    public TextView tvUrlChange;
    public EditText etPhone;
    public TextView tvLogin;
    public TextView tvAgreement;
    public TextView tvPolicy;
    public LinearLayout layoutLogin;
    public CheckBox cbAgreement;
    public ImageView ivQQ;
    public ImageView ivQQCenter;
    public ImageView ivWechat;
    public ImageView ivCooperate;
    public TextView tvCooperate;
    public LinearLayout llCooperate;
    public LinearLayout llCooperateClick;
    public RelativeLayout rlCooperate;

    /**
     * Created and registered in initWxApi; loginWithWechat uses it, so that hook must have run
     * first.
     */
    public IWXAPI wxApi;
    /** Whether the third-party login buttons are shown. */
    public boolean cooperateShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_click_login;
    }

    @Override
    public void initView() {
        // The last account that asked for a code (saved by RegisterActivity) is offered again.
        String account = SpUtils.getString(context, "account");
        // An empty stored account leaves the field as the layout set it.
        if (!TextUtils.isEmpty(account)) {
            etPhone.setText(account);
            // The cursor goes to the end of the filled number so typing continues after it.
            etPhone.setSelection(account.length());
        }
        // The server field always starts with the address currently in use.
        etUrlChange.setText(RetrofitClient.getBaseUrl());
        // The third-party buttons start hidden, with the toggle reading 其他方式.
        showCooperate(false);
    }

    @Override
    public void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // The same id is passed both to create the API object and to register the app with WeChat.
        wxApi.registerApp(WX_APP_ID);
    }

    @Override
    public void initListener() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UseAgreementActivity.class));
            }
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a typed number GetPasswordBackActivity falls back to the stored "account".
                Intent intent = new Intent(context, GetPasswordBackActivity.class);
                // The number is passed trimmed but not validated, so it may be empty or
                // incomplete.
                intent.putExtra("account", etPhone.getText().toString().trim());
                startActivity(intent);
            }
        });
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebDisActivity.class);
                intent.putExtra("jump_url", "file:///android_asset/primary-school-mathematics-thinking.html");
                intent.putExtra("title", "隐私保护政策");
                startActivity(intent);
            }
        });
        llCooperateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCooperate(!cooperateShown);
            }
        });
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithWechat();
            }
        });
        // One listener serves both QQ buttons: the side one and the centred one that showCooperate
        // picks between.
        View.OnClickListener qqListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithQQ();
            }
        };
        ivQQ.setOnClickListener(qqListener);
        ivQQCenter.setOnClickListener(qqListener);
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The whole row holding the address field is toggled, not the field alone.
                View urlRow = (View) etUrlChange.getParent();
                urlRow.setVisibility(urlRow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeServer(etUrlChange.getText().toString().trim());
            }
        });
    }

    /** Checks the number and the agreement tick, then hands the number to RegisterActivity. */
    public final void login() {
        String phone = etPhone.getText().toString().trim();
        // The number is checked before the tick, so a bad number is reported even when the tick is
        // missing.
        if (!FormValidator.getInstance().isPhoneNumber(phone)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cbAgreement.isChecked()) {
            Toast.makeText(context, "请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("account", phone);
        startActivity(intent);
    }

    /**
     * Shows or hides the third-party buttons. With WeChat hidden by AppConfig.isHideWechat only QQ
     * is offered, as the centred button.
     */
    public final void showCooperate(boolean show) {
        cooperateShown = show;
        // Showing with isHideWechat false gives WeChat plus the side QQ button, and with it true
        // gives only the centred QQ button. Hiding gives no buttons and the label 其他方式.
        boolean wechat = show && !AppConfig.isHideWechat;
        ivWechat.setVisibility(wechat ? View.VISIBLE : View.GONE);
        ivQQ.setVisibility(wechat ? View.VISIBLE : View.GONE);
        ivQQCenter.setVisibility(show && !wechat ? View.VISIBLE : View.GONE);
        tvCooperate.setText(show ? "收起" : "其他方式");
    }

    /** Asks WeChat for a login; its answer goes to the app's WeChat entry activity. */
    public final void loginWithWechat() {
        // Installation is checked before the agreement tick, so a missing WeChat is reported
        // first.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cbAgreement.isChecked()) {
            Toast.makeText(context, "请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for access to the user's profile; state is a fixed value
        // that WeChat returns with its answer.
        req.scope = "snsapi_userinfo";
        req.state = "weixin_app";
        wxApi.sendReq(req);
    }

    /** Asks QQ, through Umeng share, for the user's login; its answer opens the account binding. */
    public final void loginWithQQ() {
        // Either the QQ or the TIM package counts as QQ being installed.
        if (!AppInstallUtil.isInstalled(context, "com.tencent.mobileqq")
                && !AppInstallUtil.isInstalled(context, "com.tencent.tim")) {
            Toast.makeText(context, "请先安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cbAgreement.isChecked()) {
            Toast.makeText(context, "请先阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }
        UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The QQ openid and access token are passed on unchanged with type qq_app; nothing
                // is stored here.
                Intent intent = new Intent(context, BindAccountActivity.class);
                intent.putExtra("openid", data.get("openid"));
                intent.putExtra("access_token", data.get("access_token"));
                intent.putExtra("type", "qq_app");
                startActivity(intent);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(context, "QQ登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(context, "QQ登录已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** QQ's answer to the login comes back here and goes on to Umeng share. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code; Umeng share decides which ones
        // belong to it.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /** Points the app at another server; the next request goes there. */
    public final void changeServer(String url) {
        // HttpUrl.parse returns null for anything that is not an http or https address, such as a
        // bare host name with no scheme.
        if (HttpUrl.parse(url) == null) {
            Toast.makeText(context, "请输入正确的服务器地址", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitClient.setBaseUrl(url);
        // A new service is fetched for the new base address and written to all four inherited
        // service fields, so code in this screen using any of these names sends to the new server.
        apiService = RetrofitClient.getAPIService();
        api = apiService;
        mApiService = apiService;
        mAPIService = apiService;
        // The field and the toast show the address as RetrofitClient now reports it, which
        // confirms what was stored.
        etUrlChange.setText(RetrofitClient.getBaseUrl());
        Toast.makeText(context, "已切换到 " + RetrofitClient.getBaseUrl(), Toast.LENGTH_SHORT).show();
    }
}
