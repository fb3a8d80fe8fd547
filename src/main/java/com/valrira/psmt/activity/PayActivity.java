/*
 * Shows the recharge amount passed in the launching intent, lets the user pick Alipay or WeChat
 * Pay, and runs payment in two network steps. First, createOrder asks the server for a recharge
 * order id. Then requestAlipay or requestWechatPay fetches signed payment parameters for that
 * order and hands them to the matching SDK. The choice is held in the static payType (7 for
 * Alipay, 6 for WeChat), which row clicks set and the order callback reads. Alipay runs on a
 * worker thread and reports back through resultHandler; the WeChat request is only handed to the
 * WeChat app, and this class handles no result for it.
 */
package com.valrira.psmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayBean;
import com.valrira.psmt.bean.RechargeOrderData;
import com.valrira.psmt.bean.WXPayBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

import config.AppConfig;

import util.ToastUtil;
import util.AliPayResult;

public class PayActivity extends BaseActivity {

    /**
     * Starts at 7, so Alipay is used if the user never taps a row; because it is static, the value
     * is shared by all instances and outlives a single screen.
     */
    public static int    payType  = 7;
    /**
     * Whole amount taken from the intent; it is shown with a ¥ prefix and passed twice to
     * postRechargeOrder.
     */
    public        int    payMoney = 0;
    public IWXAPI        wxApi;
    public PayTask       alipayTask;
    public TextView              tvPaymoney;
    public IconTextView          iconAlipay;
    public IconTextView          iconAlipayCheck;
    public RelativeLayout        layoutAlipay;
    public IconTextView          iconWechatpay;
    public IconTextView          iconWechatpayCheck;
    public RelativeLayout        layoutWechatpay;
    public TextView              tvSurepay;
    public FrameLayout           activityPay;
    public View                  line;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }



    @Override
    public void initListeners() {
        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a row colours its check icon in the theme colour and turns the other
                // one grey (RGB 232,232,232), so after a click only one row looks chosen.
                iconAlipayCheck.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                iconWechatpayCheck.setTextColor(Color.rgb(232, 232, 232));
                PayActivity.this.payType = 7;
            }
        });

        layoutWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconAlipayCheck.setTextColor(Color.rgb(232, 232, 232));
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                PayActivity.this.payType = 6;
            }
        });

        tvSurepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
    }

    @Override
    public void initView() {
        // When WeChat Pay is switched off in AppConfig, its row and the divider are hidden,
        // leaving only the Alipay row to tap.
        if (AppConfig.hideWechatPay) {//屏蔽微信支付接口
            line.setVisibility(View.GONE);
            layoutWechatpay.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {//获取intent数据
        Bundle bundle = getIntent().getExtras();
        // The extra is read as an Object and unboxed to int; an amount of 0 leaves the amount
        // label as it was laid out.
        payMoney = (int) bundle.get("payMoney");
        if (payMoney != 0) {
            tvPaymoney.setText("¥" + payMoney);
        }

        // The WeChat API object is created and registered here, before any click, because
        // createOrder queries it for the installed app and its API level.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 生成订单
     */
    public final void createOrder() {
        // Alipay is the default channel; only payType 6 switches it to wxpay, and only after the
        // checks below pass.
        String channel = "alipay";
        if (payType == 6) { //6是微信，7是支付宝
            // Each failed check shows a toast and returns before any request, so no order is
            // created when the WeChat app is missing or reports an API level below
            // PAY_SUPPORTED_SDK_INT.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                return;
            } else if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.show(context, "请先更新微信应用", Toast.LENGTH_SHORT);
                return;
            }
            channel = "wxpay";
        }

        apiService.postRechargeOrder(payMoney, channel, "", payMoney).enqueue(new HttpCallback<BaseResponse<RechargeOrderData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RechargeOrderData>> call, BaseResponse<RechargeOrderData> response) {
                RechargeOrderData orderData = response.getData();
                String orderId = orderData.getOrderid();
                // A null or empty order id ends the flow silently, with no payment request and no
                // message.
                if (orderId == null || orderId.equals("")) {
                    return;
                }
                // payType is read when the response arrives, not when the order was requested, so
                // the route follows the selection at that moment; any value other than 6 or 7 does
                // nothing.
                switch (payType) {
                    case 6://weixin
                        requestWechatPay(orderId);
                        break;
                    case 7://alipay
                        requestAlipay(orderId);
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(PayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 调阿里充值接口
     */
    public final void requestAlipay(String orderId) {
        apiService.getPayInfo(orderId, "charge", "alipay", "app", 463).enqueue(new HttpCallback<BaseResponse<AliPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayBean>> call, BaseResponse<AliPayBean> response) {
                AliPayBean aliPayBean = response.getData();
                // Builds key="value" pairs joined by &, with the server values inserted unescaped
                // and the service, payment type and charset fixed, e.g.
                // partner="P"&seller_id="S"&...&_input_charset="utf-8"; payWithAlipay appends the
                // sign later.
                String orderInfo = "partner=\"" + aliPayBean.getPartner() + "\"";
                orderInfo += "&seller_id=\"" + aliPayBean.getSeller_id() + "\"";
                orderInfo += "&out_trade_no=\"" + aliPayBean.getOut_trade_no() + "\"";
                orderInfo += "&subject=\"" + aliPayBean.getSubject() + "\"";
                orderInfo += "&body=\"" + aliPayBean.getBody() + "\"";
                orderInfo += "&total_fee=\"" + aliPayBean.getTotal_fee() + "\"";
                orderInfo += "&notify_url=\"" + aliPayBean.getNotify_url() + "\"";
                orderInfo += "&service=\"mobile.securitypay.pay\"";
                orderInfo += "&payment_type=\"1\"";
                orderInfo += "&_input_charset=\"utf-8\"";
                payWithAlipay(orderInfo, aliPayBean.getSign());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });

    }

    /**
     * 调微信充值接口
     */
    public final void requestWechatPay(String orderId) {
        apiService.getWeChatPayInfo(orderId, "charge", "wxpay", "APP", 463).enqueue(new HttpCallback<BaseResponse<WXPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WXPayBean>> call, BaseResponse<WXPayBean> response) {
                WXPayBean wxPayBean = response.getData();
                // A null payload sends nothing; otherwise each signed field from the server is
                // copied one to one into PayReq, and sendReq hands it to the WeChat app.
                if (wxPayBean != null) {
                    PayReq req = new PayReq();
                    req.appId = wxPayBean.getAppid();
                    req.partnerId = wxPayBean.getPartnerid();
                    req.prepayId = wxPayBean.getPrepayid();
                    req.packageValue = wxPayBean.getPackageX();
                    req.nonceStr = wxPayBean.getNoncestr();
                    req.timeStamp = wxPayBean.getTimestamp();
                    req.sign = wxPayBean.getSign();
                    wxApi.sendReq(req);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Toast.makeText(PayActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        // The page name matches the one in onResume so the analytics start and end pair up.
        MobclickAgent.onPageEnd("在线充值页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("在线充值页面");
        super.onResume();
    }

    // ------------------------------alipay--------------------------------------

    public Handler resultHandler = new Handler() {
        // The Handler is built with the no-argument constructor while the activity object is
        // constructed, so messages are handled on that thread's looper, where toasts can be shown.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the raw string returned by PayTask.pay; AliPayResult extracts the
                    // status code and the memo from it.
                    AliPayResult aliResult = new AliPayResult((String) msg.obj);

                    String resultMemo = aliResult.getMemo();
                    String resultStatus = aliResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 means the result is still being confirmed, so it gets its
                        // own message instead of counting as a failure; any other status is
                        // reported as a failure with the memo appended.
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(PayActivity.this, "支付失败" + resultMemo, Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
            }
        }

    };


    /**
     * This pair is appended after the sign as the last pair of the payInfo string.
     */
    public final String getSignType() {
        return "sign_type=\"RSA\"";
    }

    public void payWithAlipay(String orderInfo, String sign) {
        try {
            // The sign is URL-encoded before it is quoted; the catch would leave the raw sign in
            // place, but Java always supports UTF-8.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Resulting layout: orderInfo&sign="<encoded sign>"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                //创建支付宝支付对象
                alipayTask = new PayTask(PayActivity.this);
                // 调用支付宝支付功能
                String result = alipayTask.pay(payInfo, true);
                // PayTask.pay blocks until the payment UI finishes, which is why it runs on
                // payThread; the result string is sent back to the handler's thread as message 1
                // for resultHandler.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);

            }
        };
        // A new thread is started for each payment attempt.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
