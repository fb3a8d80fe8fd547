/*
 * Shows a web page in a WebView and links it to native purchase, navigation and clipboard actions.
 * initWebView reads jump_url from the launch extras, configures the WebView, and attaches JsBridge
 * as "android" and appends the session token only when the URL's host passes isAppHost. WebClient
 * keeps other hosts out of this WebView and, after each app page loads, pushes the stored user
 * data into the page. Bridge calls from the page submit orders, open the confirm-order or course
 * screens, or start a WeChat or Alipay payment. Alipay runs on a worker thread and its result
 * comes back through payHandler, which updates the page or closes the activity depending on
 * payFrom.
 */
package com.valrira.psmt.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;

import util.AliPayResult;
import util.AppInstallUtil;
import util.AppUtil;
import util.NetworkUtil;
import util.SpUtils;
import util.ToastUtil;
import util.UrlFilter;

import json.JsonConverter;

import webbridge.BaseJsBridge;

public class PackageWebActivity extends WebDisActivity {
    /**
     * webView and topbar are filled in by PackageWebActivity_ViewBinding and are used below
     * without null checks.
     */
    WebView webView;
    TopBar topbar;

    /**
     * Set from the jump_url extra and then extended with the token before loading. It stays null
     * when the intent carries no extras, and isAppHost(null) is false, so in that case no bridge
     * and no token are added.
     */
    String jumpUrl;
    JsBridge jsBridge;

    /**
     * Created in initWxApi. toPayOrder and requestWxPay call it without a null check, so initWxApi
     * has to have run before a WeChat payment starts.
     */
    IWXAPI wxApi;

    // 支付来源
    private String payFrom = " ";


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void setupTopBar() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow walks the WebView history first and closes the activity only when
                // there is no earlier page, the same rule as onBackPressed.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // The same app id is used to create the API object and to register it. requestWxPay later
        // sends its PayReq through this object.
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    public void initWebView() {
        // The loading dialog shown here is hidden in WebClient.onPageFinished, which runs after
        // every page.
        showLoading("正在加载...");

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                jumpUrl = bundle.getString("jump_url", "");
            }
        }
        topbar.getTv_right().setVisibility(View.GONE);
        // The bridge object is built for every URL, but it is only attached further down, when the
        // starting URL's host passes the check.
        jsBridge = new JsBridge(context, webView);
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + UrlFilter.getRandomSuffix(500));
        webView.setWebViewClient(new WebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Only the app's own pages get the native bridge.
        if (isAppHost(jumpUrl)) {
            // The check looks only at the starting URL. Later navigation to other hosts is kept
            // out by WebClient.shouldOverrideUrlLoading.
            webView.addJavascriptInterface(jsBridge, "android");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's title replaces the top bar title as soon as the WebView reports it.
                topbar.setTitle(title);
            }
        });

        webView.getSettings().setDomStorageEnabled(true);

        // 8 * 1024 * 1024 = 8,388,608 bytes is the cache size limit.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB

        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();

        webView.getSettings().setAppCachePath(appCachePath);

        webView.getSettings().setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, an https page never loads http subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // A network type of -1 is treated as offline, so pages are served only from cache. Any
        // other value uses the normal cache rules.
        if (NetworkUtil.getNetworkType(context) != -1) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // 加token
        if (isAppHost(jumpUrl)) {
            if (jumpUrl.contains("?")) {
                jumpUrl = jumpUrl + "&&apptoken=" + TokenStore.getTokenStore().getToken();
            } else {
                if (jumpUrl.contains("midAutumnActivity")) {
                    jumpUrl = jumpUrl + "?token=" + TokenStore.getTokenStore().getToken() + "&&user_device=463";
                } else {
                    jumpUrl = jumpUrl + "?apptoken=" + TokenStore.getTokenStore().getToken();
                }
            }
        }

        webView.loadUrl(jumpUrl);
    }

    /**
     * The parsed host must equal school.example or end with .school.example. Because the suffix
     * includes the leading dot, otherschool.example fails. A null URL, or one with no host such as
     * about:blank, returns false.
     */
    public static boolean isAppHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("school.example") || host.endsWith(".school.example"));
    }

    /**
     * 提交订单
     */
    private void submitOrder(String vipGroupId) {
        // The given id goes in as the middle argument, with empty strings for the other two. On
        // success the new order's id is passed to ConfirmOrderActivity, and on error the server
        // message is toasted.
        apiService.postSubmitOrder("", vipGroupId, "")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> baseResponse) {
                        // The numeric id is turned into a string and put under the key "id", the
                        // same key openConfirmOrder uses.
                        String id = String.valueOf(baseResponse.getData().getId());
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                });
    }

    /**
     * 请求支付宝支付
     */
    private void requestAliPay(String payprice) {
        // payprice must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on input such as "19.9". The request asks for uvip order data paid
        // by alipay from the app.
        apiService.getVipAliPayInfo(Integer.parseInt(payprice), "uvip",
                "alipay", "app")
                .enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        // The loading dialog is hidden on both outcomes before anything else
                        // happens.
                        hideLoading();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> baseResponse) {
                        hideLoading();
                        AliPayInfoBean infoBean = baseResponse.getData();
                        // The returned fields are assembled into the signed order string by
                        // startAliPay.
                        startAliPay(infoBean);
                    }
                });
    }

    /**
     * 请求微信支付
     */
    private void requestWxPay(String payprice) {
        // Same integer rule for payprice as requestAliPay. The extra arguments select wxpay from
        // the app, with the trade type APP and the device value 463 that is also used in the token
        // URL.
        apiService.getVipWxPayInfo(Integer.parseInt(payprice), "uvip",
                "wxpay", "app", "APP", 463)
                .enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        hideLoading();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> baseResponse) {
                        hideLoading();
                        WxPayInfoBean wxPayInfoBean = baseResponse.getData();
                        // When data is null, nothing is sent to WeChat and no message is shown.
                        if (wxPayInfoBean != null) {
                            PayReq req = new PayReq();
                            req.appId = wxPayInfoBean.getAppid();
                            req.partnerId = wxPayInfoBean.getPartnerid();
                            req.prepayId = wxPayInfoBean.getPrepayid();
                            req.packageValue = wxPayInfoBean.getPackagevalue();
                            req.nonceStr = wxPayInfoBean.getNoncestr();
                            // PayReq keeps timeStamp as a String, so the number is turned into
                            // text by concatenating it with an empty string.
                            req.timeStamp = "" + wxPayInfoBean.getTimestamp();
                            req.sign = wxPayInfoBean.getSign();
                            wxApi.sendReq(req);
                        }
                    }
                });
    }

    private void openConfirmOrder(String orderId) {
        // The page may pass the literal text "undefined" when it has no order id, and that value
        // opens nothing.
        if (!orderId.equals("undefined")) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", orderId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void showUserInfo(String userInfo) {
    }

    /**
     * Copies the text to the clipboard, toasts a confirmation, then brings WeChat forward through
     * its launcher activity.
     */
    private void copyWechat(String wechat) {

        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", wechat);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "微信号已复制！", Toast.LENGTH_SHORT).show();
        // An installed WeChat is started in its own task because of FLAG_ACTIVITY_NEW_TASK.
        // Otherwise only a toast asks the user to install it.
        boolean isWxInstalled = AppInstallUtil.isWeChatInstalled(context);
        if (isWxInstalled) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);

        } else {
            Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
        }

    }


    private class JsBridge extends BaseJsBridge {

        JsBridge(Context context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public void toPayOrder(String priceId, int type) {
            // type 0 selects WeChat Pay and any other value selects Alipay. For WeChat, the app
            // must be installed and its supported API must reach PAY_SUPPORTED_SDK_INT; otherwise
            // a toast is shown and the method returns.
            if (type == 0) {
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                    hideLoading();
                    return;
                }
                if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
                    hideLoading();
                    return;
                }
                requestWxPay(priceId);
            } else {
                requestAliPay(priceId);
            }
        }

        @JavascriptInterface
        public void goBuy(String orderId) {
            // The value received is sent as the vipGroupId of a new order, which then opens the
            // confirm screen.
            submitOrder(orderId);
        }

        @JavascriptInterface
        public void toPayOrder(String orderId) {
            // This one-argument form opens the confirm screen for an existing order and does not
            // start a payment.
            openConfirmOrder(orderId);
        }

        @JavascriptInterface
        public void goToCourseDetail(String orderId) {
            // The received value is passed to VideoDetailActivity under the key "cid".
            Intent intent = new Intent(context, VideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cid", orderId);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void testShowUserInfo(String userInfo) {
            showUserInfo(userInfo);
        }

        @JavascriptInterface
        public void toWechatService(String wechat) {
            copyWechat(wechat);
        }
    }

    /**
     * Decides which navigations stay in this WebView, and after each load passes user data to app
     * pages and hides the loading dialog.
     */
    private class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // URLs with an empty scheme, and the cjkt scheme, are cancelled by returning true, and
            // nothing else is done with them.
            if (TextUtils.isEmpty(scheme)) {
                return true;
            } else if (scheme.equals("cjkt")) {

                return true;
            }
            // 其他协议与 http/https 同样按域名判断. Other hosts never load in this WebView, which has the
            // bridge: they open outside when a browser is there.
            if (isAppHost(url)) {
                // Returning false lets the WebView load the app page itself.
                return false;
            } else {
                // Opening outside is gated by AppUtil.shouldOpenExternal. When that returns false
                // the link is dropped, because true is still returned.
                if (AppUtil.shouldOpenExternal(context)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // No app for it: the link is ignored.
                    }
                }
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This is the API 24+ overload. It forwards to the string version so both paths follow
            // one rule.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only app-host pages receive the user data. Every page still reaches the dialog
            // hiding below.
            if (isAppHost(url)) {
                PersonalBean personalBean = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
                String json = new JsonConverter().toJson(personalBean);
                // 转义后放入JS单引号字符串
                if (json != null) {
                    // Backslashes are doubled first, then single quotes are escaped, so the JSON
                    // stays one JS string literal: O'Brien becomes O\'Brien and a\b becomes a\\b.
                    // Reversing the order would double the backslash just added before each quote,
                    // turning ' into \\' and ending the string early.
                    json = json.replace("\\", "\\\\").replace("'", "\\'");
                }
                // 把用户信息传给页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // evaluateJavascript exists from KitKat, and older versions run the same call
                    // through a javascript: URL. If json is null, Java concatenation makes the
                    // page receive userInfo('null').
                    webView.evaluateJavascript("javascript:userInfo('" + json + "')",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });

                } else {

                    webView.loadUrl("javascript:userInfo('" + json + "')");

                }
            }

            //初始化关闭按钮
            try {
                // Runs after every page, app host or not. Any exception from these calls is only
                // printed.
                hideLoading();
                view.loadUrl("javascript:tooltip_bar_close()");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, and no error is allowed to proceed.
            handler.cancel();
        }

    }

    /**
     * 利用支付宝，调起支付
     */
    private void startAliPay(AliPayInfoBean aliPayInfo) {
        //创建app支付订单信息
        String orderInfo = "partner=" + "\"" + aliPayInfo.getPartner() + "\"";
        // Every value is wrapped in double quotes and joined with &, for example
        // partner="P"&seller_id="S". The service, payment_type and _input_charset entries are
        // constant, and the sign is added later in payWithAliPay.
        orderInfo += "&seller_id=" + "\"" + aliPayInfo.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + aliPayInfo.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + aliPayInfo.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + aliPayInfo.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + aliPayInfo.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + aliPayInfo.getNotify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        payWithAliPay(orderInfo, aliPayInfo.getSign());
    }

    /**
     * 调起支付宝支付
     */
    public void payWithAliPay(String orderInfo, String sign) {
        // 对签名做URL编码
        try {
            // The server's sign is URL-encoded as UTF-8, so +, / and = become %2B, %2F and %3D.
            // UTF-8 is always supported, so the catch only leaves sign unencoded in theory.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=" + "\"" + sign
                + "\"" + "&" + getSignType();
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result
        // string returns to the main thread through payHandler with what = 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(PackageWebActivity.this);
                String result = payTask.pay(payInfo, true);
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                payHandler.sendMessage(message);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler created without a Looper uses the thread that builds it. Field initializers run on
     * the main thread with the activity, so the UI calls in handleMessage happen there.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AliPayResult result = new AliPayResult((String) msg.obj);
                    String resultInfo = result.getMemo();
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MobclickAgent.onEvent(PackageWebActivity.this, "buy_success");
                        // payFrom picks what follows. "web" sets result 30 and closes, and
                        // "onDemand" sets 5017 and closes. "goOndemandList" opens
                        // MyOndemandListActivity, then sets 5017 and closes. Any other value,
                        // including the initial single space, keeps the activity open and calls
                        // paymentComplete('1') in the page.
                        if (payFrom!=null){
                            HashMap<String,String> hashMap=new HashMap<>();
                            hashMap.put("chooseWay","alipay");
                            MobclickAgent.onEvent(context,"order_pay",hashMap);
                            HashMap<String,String> map=new HashMap<>();
                            map.put("chooseStatus","alipay");
                            // pay_success is recorded with the stored finalPayNum integer as its
                            // value.
                            MobclickAgent.onEventValue(context,"pay_success",map, SpUtils.getInt(context,"finalPayNum"));
                            if (payFrom.equals("web")) {
                                Toast.makeText(PackageWebActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                        .show();
                                Toast.makeText(PackageWebActivity.this, "购买成功!", Toast.LENGTH_SHORT)
                                        .show();
                                Intent intent = new Intent();
                                setResult(30, intent);
                                finish();
                            } else if (payFrom.equals("onDemand")) {
                                setResult(5017);
                                finish();
                            }else if (payFrom.equals("goOndemandList")){
                                Toast.makeText(PackageWebActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                        .show();
                                Toast.makeText(PackageWebActivity.this, "购买成功!", Toast.LENGTH_SHORT)
                                        .show();
                                Intent intent=new Intent(PackageWebActivity.this,MyOndemandListActivity.class);
                                startActivity(intent);
                                setResult(5017);
                                finish();
                            }else {
                                Toast.makeText(PackageWebActivity.this, "报名成功", Toast.LENGTH_SHORT)
                                        .show();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    webView.evaluateJavascript("javascript:paymentComplete('1')",
                                            new ValueCallback<String>() {
                                                @Override
                                                public void onReceiveValue(String value) {
                                                    String value2 = "value: " + value;

                                                }
                                            });
                                } else {
                                    webView.loadUrl("javascript:paymentComplete('1')");
                                }
                            }
                        }

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 only shows the "result being confirmed" toast. No result is
                        // set and the page is not told.
                        Toast.makeText(PackageWebActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // Any other status, null included because TextUtils.equals treats null as
                        // unequal, shows the failure text followed by the memo.
                        Toast.makeText(PackageWebActivity.this, "支付失败" + resultInfo,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private String getSignType() {
        // Produces sign_type="RSA", which is appended after the &sign= entry.
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent before destroy. Loading, JavaScript and
            // history are shut down first, and super.onDestroy runs last.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
