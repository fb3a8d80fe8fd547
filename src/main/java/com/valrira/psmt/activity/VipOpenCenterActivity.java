/*
 * Runs the membership purchase screen: it shows the cached user profile, fills a two-column
 * package grid from the server, and uses four built-in packages when the data is empty or the
 * request fails. The user picks a package and a payment channel, and packages, packageId and
 * payType carry that choice to the open button. The button creates an order, then requests payment
 * parameters for the chosen channel. WeChat parameters go to the WeChat SDK; Alipay parameters
 * become a signed order string that PayTask processes on a worker thread, and the result returns
 * through handler. loadData writes into the list and adapter that initView creates, so initView
 * has to run first.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.psmt.adapter.RvVipPackageAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AliPayInfoBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.VipOrderBean;
import com.valrira.psmt.bean.VipPackageBean;
import com.valrira.psmt.bean.WxPayInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import statusbar.StatusBarUtil;
import decoration.GridSpacingItemDecoration;
import listener.ItemClickListener;
import util.AliPayResult;
import util.DensityUtil;
import util.ToastUtil;
import util.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class VipOpenCenterActivity extends BaseActivity {

    public ImageView ivAvatar;
    public TextView tvNick;
    public TextView tvVipDays;
    public RelativeLayout rlVipInfo;
    public LinearLayout llPrivilege;
    public LinearLayout llFreeclasee;
    public LinearLayout llVideoStatics;
    public LinearLayout llPracticeStatics;
    public RecyclerView rvVipPackage;
    public IconTextView iconWechatpay;
    public IconTextView iconWechatpayCheck;
    public RelativeLayout layoutWechatpay;
    public IconTextView iconAlipay;
    public IconTextView iconAlipayCheck;
    public RelativeLayout layoutAlipay;
    public TextView tvOpenVip;

    /**
     * This is the same list instance the adapter holds, filled by the server response or by
     * addDefaultPackages; the click listener indexes it by adapter position, so its order must
     * match the grid.
     */
    public List<VipPackageBean> packages;
    /**
     * Sent to createOrder; it is set to the first package after loading and replaced on each item
     * click.
     */
    public int packageId;
    public RvVipPackageAdapter adapter;

    /**
     * Read from shared preferences; it only decides whether tvVipDays is shown.
     */
    public boolean isVip;

    /**
     * Holds either "alipay" or "wxpay"; initView sets "alipay" and only the two payment layout
     * listeners change it.
     */
    public String payType;
    /**
     * Created and registered in initView, then used to check the WeChat install and version and to
     * send the PayReq.
     */
    public IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        StatusBarUtil.setColor(this, Color.WHITE);
        return R.layout.activity_vipopencenter;
    }

    @Override
    public void initView() {
        // Members have the days text hidden and non-members see it.
        isVip = SpUtils.getBoolean(mContext, "IS_VIP_KEY");
        if (isVip) {
            tvVipDays.setVisibility(View.GONE);
        } else {
            tvVipDays.setVisibility(View.VISIBLE);
        }

        // When no profile is cached, the avatar and nick keep their layout defaults.
        PersonalBean userInfo = (PersonalBean) SpUtils.getObject(mContext, "USER_DATA");
        if (userInfo != null) {
            mImageManager.loadImage(userInfo.getAvatar(), ivAvatar);
            tvNick.setText(userInfo.getNick());
        }

        // The adapter receives this instance, so later appends followed by setData show up in the
        // grid.
        packages = new ArrayList<>();
        adapter = new RvVipPackageAdapter(mContext, packages);
        rvVipPackage.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvVipPackage.setAdapter(adapter);
        // 12dp horizontal and vertical spacing, converted to pixels.
        rvVipPackage.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(mContext, 12.0F), DensityUtil.dp2px(mContext, 12.0F)));
        // Turns off nested scrolling so the grid does not handle nested scroll itself.
        rvVipPackage.setNestedScrollingEnabled(false);

        // Alipay is the starting channel until the WeChat layout is tapped.
        payType = "alipay";

        // The same app id string goes to the factory and to registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void loadData() {
        // Both callbacks hide this loading window.
        showLoadWindow("正在加载中...");
        mAPIService.getVipPackageInfo().enqueue(new HttpCallback<BaseResponse<Map<String, VipPackageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, VipPackageBean>>> call, BaseResponse<Map<String, VipPackageBean>> response) {
                Map<String, VipPackageBean> packageBeanMap = response.getData();
                // The grid follows the map's value iteration order, and the first value becomes
                // the preselected package and the price on the button.
                if (packageBeanMap != null && !packageBeanMap.isEmpty()) {
                    for (VipPackageBean vipPackageBean : packageBeanMap.values()) {
                        packages.add(vipPackageBean);
                    }

                    packageId = packages.get(0).getId();
                    tvOpenVip.setText("￥" + packages.get(0).getPrice() + " 开通会员");
                    adapter.setData(packages);
                } else {
                    // This fallback and the one in onError keep an empty response or a failed
                    // request from leaving the grid empty.
                    addDefaultPackages();
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                addDefaultPackages();
                hideLoadWindow();
            }
        });
    }

    @Override
    public void initListeners() {
        rvVipPackage.addOnItemTouchListener(new ItemClickListener(rvVipPackage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // All three lines use the same adapter position, so the package that gets ordered
                // is the one highlighted and priced on the button.
                packageId = packages.get(holder.getAdapterPosition()).getId();
                tvOpenVip.setText("￥" + packages.get(holder.getAdapterPosition()).getPrice() + " 开通会员");
                adapter.setSelectedPosition(holder.getAdapterPosition());
            }
        });
        layoutWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection shows only through the check icon colors: the chosen one gets
                // check_color and the other gets the grey bg_e6e6e6.
                payType = "wxpay";
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(mContext, R.color.check_color));
                iconAlipayCheck.setTextColor(ContextCompat.getColor(mContext, R.color.bg_e6e6e6));
            }
        });

        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "alipay";

                iconAlipayCheck.setTextColor(ContextCompat.getColor(mContext, R.color.check_color));
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(mContext, R.color.bg_e6e6e6));
            }
        });

        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading window is hidden by an early return below, by createOrder's onError,
                // or by the callbacks of the payment-info request that follows.
                showLoadWindow("正在加载中...");
                if (payType.equals("wxpay")) {
                    // The WeChat checks run before any order is created, so no order is created
                    // when WeChat cannot pay.
                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtil.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                        hideLoadWindow();
                        return;
                    }
                    // Compares the API level supported by the installed WeChat app with the SDK's
                    // minimum level for payment.
                    if (wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        ToastUtil.show(mContext, "请先更新微信应用", Toast.LENGTH_SHORT);
                        hideLoadWindow();
                        return;
                    }
                }

                mAPIService.createOrder(payType, packageId).enqueue(new HttpCallback<BaseResponse<VipOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VipOrderBean>> call, BaseResponse<VipOrderBean> response) {
                        // The order id from createOrder drives the second request. payType is read
                        // when the response arrives, so switching channels between the tap and the
                        // response changes which request is sent.
                        VipOrderBean vipOrder = response.getData();
                        if (payType.equals("wxpay")) {
                            requestWxPayInfo(vipOrder.getOrderid());
                        } else if (payType.equals("alipay")) {
                            requestAlipayInfo(vipOrder.getOrderid());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        hideLoadWindow();
                    }
                });
            }
        });
    }

    /**
     * Four fixed packages with ids 1 to 4 and month counts 1, 3, 6 and 12, each with a title, orig
     * and price. The first package (id 1, price 58) becomes the selection, so the button reads
     * "￥58 开通会员".
     */
    public final void addDefaultPackages() {
        VipPackageBean oneMonth = new VipPackageBean();
        oneMonth.setId(1);
        oneMonth.setMonth(1);
        oneMonth.setTitle("1个月会员");
        oneMonth.setOrig(59);
        oneMonth.setPrice(58);
        packages.add(oneMonth);

        VipPackageBean threeMonths = new VipPackageBean();
        threeMonths.setId(2);
        threeMonths.setMonth(3);
        threeMonths.setTitle("3个月会员");
        threeMonths.setOrig(199);
        threeMonths.setPrice(128);
        packages.add(threeMonths);

        VipPackageBean sixMonths = new VipPackageBean();
        sixMonths.setId(3);
        sixMonths.setMonth(6);
        sixMonths.setTitle("6个月会员");
        sixMonths.setOrig(299);
        sixMonths.setPrice(198);
        packages.add(sixMonths);

        VipPackageBean oneYear = new VipPackageBean();
        oneYear.setId(4);
        oneYear.setMonth(12);
        oneYear.setTitle("1年会员");
        oneYear.setOrig(599);
        oneYear.setPrice(298);
        packages.add(oneYear);

        // The adapter is refreshed once, after all four packages are added.
        adapter.setData(packages);
        tvOpenVip.setText("￥" + packages.get(0).getPrice() + " 开通会员");
        packageId = packages.get(0).getId();
    }

    /**
     * Sends the order id with fixed strings and hides the loading window on both outcomes. On
     * success the returned fields go to buildAlipayOrder.
     */
    public final void requestAlipayInfo(int orderid) {
        mAPIService.getVipAliPayInfo(orderid, "uvip", "alipay", "app").enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoadWindow();
                AliPayInfoBean aliPayInfo = response.getData();
                buildAlipayOrder(aliPayInfo);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void requestWxPayInfo(int orderid) {
        // Response fields are copied one to one into PayReq, and the timestamp becomes a string by
        // concatenation with "".
        mAPIService.getVipWxPayInfo(orderid, "uvip", "wxpay", "app", "APP", 463).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                hideLoadWindow();
                WxPayInfoBean wxPayInfo = response.getData();

                PayReq payReq = new PayReq();
                payReq.appId = wxPayInfo.getAppid();
                payReq.partnerId = wxPayInfo.getPartnerid();
                payReq.prepayId = wxPayInfo.getPrepayid();
                payReq.packageValue = wxPayInfo.getPackagevalue();
                payReq.nonceStr = wxPayInfo.getNoncestr();
                payReq.timeStamp = "" + wxPayInfo.getTimestamp();
                payReq.sign = wxPayInfo.getSign();
                payReq.transaction = "buyCourse";
                wxApi.sendReq(payReq);
                // The screen closes right after the request is sent, so nothing here waits for the
                // WeChat outcome.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the Alipay result that payByAlipay posts from its worker thread as what 1. A "9000"
     * code shows success, sets result 5025 with an empty Intent and closes the screen. "8000"
     * shows a pending toast and keeps the screen open. Any other code shows a failure toast with
     * resultStatus appended.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
                    String resultStatus = aliPayResult.getResultStatus();
                    String resultCode = aliPayResult.getResultCode();
                    if (TextUtils.equals(resultCode, "9000")) {
                        Toast.makeText(VipOpenCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        setResult(5025, new Intent());
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultCode, "8000")) {
                            Toast.makeText(VipOpenCenterActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(VipOpenCenterActivity.this, "支付失败" + resultStatus, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds key="value" pairs joined by &, with every value in double quotes, for example
     * partner="P"&seller_id="S". The three fixed service, payment_type and charset pairs follow,
     * and payByAlipay appends the signature.
     */
    public final void buildAlipayOrder(AliPayInfoBean aliPayInfo) {
        String orderInfo = "partner=" + "\"" + aliPayInfo.getPartner() + "\"";
        orderInfo += ("&seller_id=" + "\"" + aliPayInfo.getSeller_id() + "\"");
        orderInfo += ("&out_trade_no=" + "\"" + aliPayInfo.getOut_trade_no() + "\"");
        orderInfo += ("&subject=" + "\"" + aliPayInfo.getSubject() + "\"");
        orderInfo += ("&body=" + "\"" + aliPayInfo.getBody() + "\"");
        orderInfo += ("&total_fee=" + "\"" + aliPayInfo.getTotal_fee() + "\"");
        orderInfo += ("&notify_url=" + "\"" + aliPayInfo.getNotify_url() + "\"");

        // 固定属性
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";


        payByAlipay(orderInfo, aliPayInfo.getSign());
    }

    /**
     * URL-encodes the server signature as UTF-8 and keeps the raw value if encoding throws. It
     * then appends &sign="…"&sign_type="RSA". PayTask.pay blocks, so it runs on a new thread and
     * its result string is posted to handler.
     */
    public void payByAlipay(String orderInfo, String sign) {
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String finalOrderInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&sign_type=\"RSA\"";
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(VipOpenCenterActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(finalOrderInfo, true);

                Message msg = new Message();
                // 1 is the only case handler's switch handles.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
