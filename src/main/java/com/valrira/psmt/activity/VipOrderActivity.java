/*
 * Lists the user's VIP orders and lets each one be paid through WeChat Pay or Alipay. loadData
 * fetches the order history into the shared orders list, which the adapter displays; tapping pay
 * on a row calls onPayClick, which checks the order's pay port and asks the server for payment
 * parameters. For WeChat the returned fields are copied into a PayReq and handed to the WeChat
 * app. For Alipay an order string is built, the sign is appended, and PayTask runs on a worker
 * thread whose result comes back to the main thread through handler. initView must run before
 * loadData, because loadData appends to orders and calls adapter.
 */
package com.valrira.psmt.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.adapter.RvVipOrderAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.VipOrderHistoryBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import statusbar.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.AliPayResult;
import util.ToastUtil;

public class VipOrderActivity extends BaseActivity implements RvVipOrderAdapter.OnPayClickListener {
    /**
     * The same list instance is given to the adapter. It is created in initView and only appended
     * to, so position in onPayClick indexes the rows the adapter shows.
     */
    public List<VipOrderHistoryBean> orders;
    public RvVipOrderAdapter adapter;
    /**
     * Registered in initView. onPayClick uses it to check that WeChat is installed and recent
     * enough, and requestWxPay sends the payment request through it.
     */
    public IWXAPI wxApi;

    /**
     * These views are assigned by VipOrderActivity_ViewBinding and stay null until that binding
     * has run, so it must precede initView.
     */
    public RecyclerView rvVipOrder;
    public TopBar topbar;
    public TextView tvBlankDes;
    public FrameLayout layoutBlank;

    @Override
    public int getLayoutResId() {
        // Setting the status bar colour here means it happens whenever the base class asks for the
        // layout.
        StatusBarUtil.setColor(this, Color.WHITE);
        return R.layout.activity_vip_order;
    }

    @Override
    public void loadData() {
        // The loading window stays up until one of the two callbacks hides it.
        showLoadWindow("正在加载中...");
        mAPIService.getVipOrderHistoryInfo().enqueue(new HttpCallback<BaseResponse<List<VipOrderHistoryBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VipOrderHistoryBean>>> call, BaseResponse<List<VipOrderHistoryBean>> response) {
                List<VipOrderHistoryBean> vipHistoryBeans = response.getData();
                // A null or empty list shows the blank layout and leaves the adapter untouched.
                // Otherwise rows are appended, not replaced, so each call adds to what earlier
                // calls loaded.
                if (vipHistoryBeans == null || vipHistoryBeans.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    orders.addAll(vipHistoryBeans);
                    adapter.setData(orders);
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // On error no message is shown and the blank layout's visibility is left
                // unchanged.
                hideLoadWindow();
            }
        });
    }

    @Override
    public void initView() {
        // Creates the WeChat API with the app id and registers the same id, so later sendReq calls
        // in requestWxPay are tied to this app.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        orders = new ArrayList<>();

        // The adapter gets the list that loadData fills, and this activity becomes its pay-click
        // listener.
        adapter = new RvVipOrderAdapter(mContext, orders);
        adapter.setListener(this);
        rvVipOrder.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvVipOrder.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPayClick(int position) {
        // The loading window is shown before the checks, so every early return below must hide it
        // again.
        showLoadWindow("正在加载中...");
        VipOrderHistoryBean order = orders.get(position);
        final String payPort = order.getPayport();
        // For WeChat orders, a missing WeChat app or an API level below PAY_SUPPORTED_SDK_INT
        // shows a toast and stops before any network call.
        if(payPort.equals("wxpay")) {
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                hideLoadWindow();
                return;
            }
            if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                ToastUtil.show(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
                hideLoadWindow();
                return;
            }
        }
        // The order id string is parsed to an int and sent as goodsId. A pay port other than
        // "wxpay" or "alipay" sends no request.
        if(payPort.equals("wxpay"))
            requestWxPay(Integer.parseInt(order.getId()));
        else if(payPort.equals("alipay"))
            requestAliPay(Integer.parseInt(order.getId()));
    }

    /**
     * Requests Alipay order fields for goodsId using fixed "uvip", "alipay" and "app" arguments.
     * On success the data goes straight to buildAliPayOrder; on error the server message is
     * toasted.
     */
    public final void requestAliPay(int goodsId) {
        mAPIService.getVipAliPayInfo(goodsId,"uvip","alipay","app").enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoadWindow();
                final AliPayInfoBean bean = response.getData();
                buildAliPayOrder(bean);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests WeChat prepay fields using fixed arguments. On success it copies them into a
     * PayReq, sends it through wxApi and finishes this activity at once, without waiting for the
     * payment outcome.
     */
    public final void requestWxPay(int goodsId) {
        mAPIService.getVipWxPayInfo(goodsId,"uvip","wxpay","app","APP",463).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                hideLoadWindow();
                WxPayInfoBean wxPayInfo = response.getData();
                PayReq req = new PayReq();
                req.appId = wxPayInfo.getAppid();
                req.partnerId = wxPayInfo.getPartnerid();
                req.prepayId = wxPayInfo.getPrepayid();
                req.packageValue = wxPayInfo.getPackagevalue();
                req.nonceStr = wxPayInfo.getNoncestr();
                // PayReq holds the timestamp as a String, so the value is turned into its text
                // form by concatenation with "".
                req.timeStamp = wxPayInfo.getTimestamp() + "";
                req.sign = wxPayInfo.getSign();
                req.transaction = "buyCourse";
                wxApi.sendReq(req);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the Alipay order as quoted key="value" pairs joined by &, server fields first and
     * then three constant keys. Values are not URL-encoded. For example, partner P and seller S
     * begin the string as partner="P"&seller_id="S"&out_trade_no=... The server's sign is passed
     * on unchanged to launchAliPay.
     */
    public final void buildAliPayOrder(AliPayInfoBean aliPayBean) {
        // 合作者身份ID
        String orderInfo = "partner=" + "\"" + aliPayBean.getPartner() + "\"";

        // 卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + aliPayBean.getSeller_id() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + aliPayBean.getOut_trade_no() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + aliPayBean.getSubject() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + aliPayBean.getBody() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + aliPayBean.getTotal_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliPayBean.getNotify_url() + "\"";

        // 接口名称，固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型，固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码，固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        launchAliPay(orderInfo, aliPayBean.getSign());

    }
    /**
     * orderInfo is the unsigned order string from buildAliPayOrder. Only the sign is URL-encoded.
     * The result looks like orderInfo&sign="..."&sign_type="RSA".
     */
    public void launchAliPay(String orderInfo, String sign) {

        // If encoding threw, the raw sign would be appended instead. UTF-8 is a standard Java
        // charset, so the encode call succeeds.
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The sign type is fixed as RSA no matter what the server returned.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

        // PayTask.pay blocks, so it runs off the main thread and posts its result to the handler
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask is given this activity as its context, and pay returns the SDK's result
                // string once the payment flow ends.
                PayTask alipay = new PayTask(VipOrderActivity.this);
                String result = alipay.pay(payInfo, true);

                // The result is tagged with SDK_PAY_FLAG so that handleMessage can recognise it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created without a Looper while the activity is being constructed, it attaches to the main
     * thread. That is why handleMessage can show toasts and call finish.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    // 获取支付结果信息
                    String resultInfo = payResult.getResult();
                    // 获取支付结果状态码
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" toasts success and closes the screen. "8000" only toasts that
                    // the result is being confirmed and keeps the screen open. Any other status,
                    // including null, toasts failure with resultInfo appended.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(VipOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VipOrderActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
}
