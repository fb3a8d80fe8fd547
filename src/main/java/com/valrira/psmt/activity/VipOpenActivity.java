/*
 * Lets the user buy a VIP product with Alipay or WeChat Pay. initData reads the product id, title
 * and price from the launching intent, the two pay rows switch payType, and the confirm button
 * starts the chain. createOrder asks the server for an order id. Then, depending on payType, it
 * either fetches WeChat prepay fields and packs them into a PayReq for the WeChat app, or fetches
 * Alipay order fields that buildAliPayOrder joins into a quoted key=value string and signAndPay
 * passes to PayTask on a worker thread. The Alipay result comes back through handler, where its
 * status code chooses a toast and, on success, a PaySuccessEvent broadcast.
 */
package com.valrira.psmt.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bus.Event;
import bus.EventBus;
import bus.PaySuccessEvent;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.VipOrderBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import statusbar.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

import util.ToastUtil;
import util.AliPayResult;

public class VipOpenActivity extends BaseActivity {

    /**
     * Value of msg.what that marks Alipay result messages sent from signAndPay's thread to
     * handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    public ImageView tvVipOpenTop;
    public TextView tvVipOpenTime;
    public TextView tvVipOpenPrice;
    public IconTextView itvWxpay;
    public ImageView ivWxpayCheck;
    public RelativeLayout rlWxpay;
    public IconTextView itvAlipay;
    public ImageView ivAlipayCheck;
    public RelativeLayout rlAlipay;
    public Button btnConfirm;

    public IWXAPI wxApi;

    /**
     * Holds "alipay" or "wxpay". It is read when the confirm button is tapped and again in
     * createOrder's success callback to choose which payment request follows.
     */
    public String payType;
    public int productId;
    public String productTitle;
    public int productPrice;

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there and may show toasts and call finish for the worker thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
                    String resultInfo = aliPayResult.getResultInfo();
                    String resultStatus = aliPayResult.getResultStatus();
                    // Only status "9000" is success: it posts PaySuccessEvent on the shared
                    // EventBus and closes the screen. "8000" shows a pending message and keeps the
                    // screen open, and any other status appends resultInfo to the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipOpenActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Event event = new Event(new PaySuccessEvent());
                        EventBus.getInstance().post(event);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(VipOpenActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VipOpenActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        // Colours the status bar white as a side effect before the layout id is returned.
        StatusBarUtil.setColor(this, ContextCompat.getColor(context, R.color.white));
        return R.layout.activity_vip_open;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Without extras, the two price labels keep their layout text and createOrder would send
        // productId 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getInt("productId");
            productTitle = bundle.getString("productTitle");
            productPrice = bundle.getInt("productPrice");
            tvVipOpenTime.setText("小学数学思维奥数" + productTitle);
            tvVipOpenPrice.setText("¥" + productPrice);
        }
        // Alipay is the default choice until a pay row is tapped.
        payType = "alipay";
        // Created and registered once here; the confirm listener checks isWXAppInstalled on it,
        // and createWxPayOrder sends its PayReq through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void setListener() {

        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "alipay";
                ivAlipayCheck.setBackgroundResource(R.drawable.btn_vip_open_selected);
                ivWxpayCheck.setBackgroundResource(R.drawable.btn_vip_open_grey);
            }
        });

        rlWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "wxpay";
                ivAlipayCheck.setBackgroundResource(R.drawable.btn_vip_open_grey);
                ivWxpayCheck.setBackgroundResource(R.drawable.btn_vip_open_selected);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadWindow("正在加载中...");
                // The loading window is already showing, so any path that does not reach a network
                // callback must hide it, as this branch does when WeChat is missing.
                if(payType.equals("wxpay") && !wxApi.isWXAppInstalled()){
                    ToastUtil.show(context,"请先安装微信应用",Toast.LENGTH_SHORT);
                    hideLoadWindow();
                } else {
                    createOrder();
                }
            }
        });
    }

    public final void createOrder() {
        // First step of both flows: the server creates an order for the product and returns an
        // order id, which the second request turns into payment parameters. The loading window
        // stays open across both requests and is hidden in whichever callback ends the chain.
        apiService.createOrder(payType, productId).enqueue(new HttpCallback<BaseResponse<VipOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VipOrderBean>> call, BaseResponse<VipOrderBean> response) {
                VipOrderBean bean = response.getData();
                if (payType.equals("wxpay")) {
                    createWxPayOrder(bean.getOrderid());
                } else if (payType.equals("alipay")) {
                    createAliPayOrder(bean.getOrderid());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    public final void createWxPayOrder(int orderid) {
        String userType = "uvip";
        String device = "app";
        int version = 463;
        String platform = "APP";
        // Sends the order id with fixed user type, device, platform and version values. The
        // response fields are then copied one by one into a WeChat PayReq.
        apiService.getVipWxPayInfo(orderid, userType, "wxpay", device, platform, version).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                hideLoadWindow();
                WxPayInfoBean bean = response.getData();
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.packageValue = bean.getPackagevalue();
                req.nonceStr = bean.getNoncestr();
                // PayReq.timeStamp is a String, so the timestamp is turned into text by
                // concatenation.
                req.timeStamp = bean.getTimestamp() + "";
                req.sign = bean.getSign();
                // transaction is echoed back in WeChat's response to this request. That response
                // arrives outside this activity, which closes right after the hand-off.
                req.transaction = "openVip";
                wxApi.sendReq(req);
                // Unlike the Alipay path, no PaySuccessEvent is posted here; the screen closes as
                // soon as the request is sent.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second Alipay step: turns the order id into the server-supplied order fields and sign, then
     * builds and starts the payment.
     */
    public final void createAliPayOrder(int orderid) {
        String userType = "uvip";
        String device = "app";
        apiService.getVipAliPayInfo(orderid, userType, "alipay", device).enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoadWindow();
                AliPayInfoBean bean = response.getData();
                buildAliPayOrder(bean);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps each server field in double quotes and joins the pairs with &, e.g.
     * partner="p"&seller_id="s"&…, then appends fixed service, payment_type and charset pairs.
     * Nothing is signed locally; the sign from the same bean is attached in signAndPay.
     */
    public final void buildAliPayOrder(AliPayInfoBean bean) {
        String orderInfo = "partner=" + "\"" + bean.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + bean.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + bean.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + bean.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + bean.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + bean.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + bean.getNotify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";

        signAndPay(orderInfo,bean.getSign());
    }

    public void signAndPay(final String orderInfo, String sign){
        try {
            // UTF-8 is always supported in Java, so the sign is always URL-encoded before it is
            // quoted into payInfo.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Final request: orderInfo followed by &sign="<encoded sign>"&sign_type="RSA", exactly
        // what PayTask.pay receives.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + "sign_type=\"RSA\"";
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread; the true
        // argument asks the SDK to show its loading UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(VipOpenActivity.this);
                // 调用支付接口，获取支付结果
                String result = payTask.pay(payInfo,true);
                // The raw result string goes to handler tagged SDK_PAY_FLAG, and AliPayResult
                // parses it on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
