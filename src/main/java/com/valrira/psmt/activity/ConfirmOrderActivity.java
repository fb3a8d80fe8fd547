/*
 * Drives the confirm-and-pay step of one order. initData loads the products, the coin total and
 * the balance. The coupon picker hands back a coupon id and value, and payOrder posts the order id
 * with that coupon. total and couponValue are the only inputs to the amount due, and every place
 * that changes either one calls showTotal so the label stays in step. A payment failure with the
 * no-coins code turns into a recharge offer; any other failure only shows the server's message.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.ListViewConfirmOrderAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.OrderInfoBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 确认订单
 * Shows the order named by the "id" extra, lets the user pick a coupon (MyCouponNoDisActivity in
 * pick mode, result 16 with "checkedId" and "value") and pays it with coins. After paying the
 * screen closes with RESULT_OK; with type "goOndemandList" it opens the on-demand list first.
 */
public class ConfirmOrderActivity extends BaseActivity {

    /** Request code for picking a coupon; the coupon screen answers with result code 16. */
    public static final int REQUEST_COUPON = 16;
    /**
     * Same number as REQUEST_COUPON, but it is compared against the result code, not the request
     * code.
     */
    public static final int RESULT_COUPON = 16;
    /** Error code of postPayOrder when the coin balance does not cover the order. */
    public static final int CODE_NO_COINS = 402;

    public TopBar topbar;
    public ListView lvOrder;
    public RelativeLayout rlCoupon;
    public TextView tvCoupon;
    public TextView tvBalance;
    public TextView tvTotal;
    public TextView btnPay;

    public String orderId;
    /** "goOndemandList" when the order is an on-demand video (set by the order list's pay button). */
    public String type;
    public ListViewConfirmOrderAdapter adapter;
    /**
     * Handed to the adapter once, so it is refilled in place.
     */
    public List<OrderInfoBean.OrderCommonBean> products = new ArrayList<>();
    /** The order's price in coins before the coupon. */
    public int total;
    /** The chosen coupon; null when none is chosen. */
    public String couponId;
    /**
     * Coupon value in coins, 0 until a coupon is picked. showTotal subtracts it from total.
     */
    public int couponValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void loadIntentExtras() {
        // Without extras, orderId and type stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("id");
            type = bundle.getString("type");
        }
    }

    @Override
    public void initView() {
        topbar = (TopBar) findViewById(R.id.topbar);
        lvOrder = (ListView) findViewById(R.id.lv_order);
        rlCoupon = (RelativeLayout) findViewById(R.id.rl_coupon);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        btnPay = (TextView) findViewById(R.id.btn_pay);
        adapter = new ListViewConfirmOrderAdapter(context, products, true);
        lvOrder.setAdapter(adapter);
        // Shows 0 due until the order loads, since total and couponValue both start at 0.
        showTotal();
    }

    @Override
    public void initListener() {
        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyCouponNoDisActivity reads the order id as an int.
                Intent intent = new Intent(context, MyCouponNoDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("inWay", 1);
                // A missing or non-numeric id is sent as 0 by toInt.
                bundle.putInt("orderId", toInt(orderId));
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_COUPON);
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });
    }

    @Override
    public void initData() {
        showLoading("正在加载中...");
        apiService.getOrderInfo(orderId).enqueue(new HttpCallback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderInfoBean>> call, BaseResponse<OrderInfoBean> response) {
                hideLoading();
                OrderInfoBean info = response.getData();
                // No data leaves the screen as it was, still showing a total of 0.
                if (info == null) {
                    return;
                }
                products.clear();
                if (info.getProducts() != null) {
                    products.addAll(info.getProducts());
                }
                adapter.notifyDataSetChanged();
                // A total sent as "120" becomes 120, and anything unparsable counts as 0.
                total = toInt(info.getTotal());
                tvBalance.setText(String.format("余额：%s超级币", info.getBalance()));
                showTotal();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows what is due: the total less the chosen coupon, never below 0. */
    public final void showTotal() {
        // A total of 120 with a 30 coupon shows 90; a 150 coupon on the same order shows 0, not
        // -30.
        tvTotal.setText(String.format("合计：%d超级币", Math.max(0, total - couponValue)));
    }

    public final void payOrder() {
        showLoading("正在支付...");
        // couponId stays null when no coupon was picked and is passed on as it is.
        apiService.postPayOrder(orderId, couponId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoading();
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                // The constant comes first, so a null type just skips the jump.
                if ("goOndemandList".equals(type)) {
                    startActivity(new Intent(context, MyOndemandListActivity.class));
                }
                // The caller gets RESULT_OK only on a successful payment; leaving by back gives it
                // the default cancel.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // Only the balance error leads to the recharge prompt, which shows after the
                // message toast.
                if (code == CODE_NO_COINS) {
                    offerRecharge();
                }
            }
        });
    }

    /** Not enough coins: offers the recharge screen. */
    public final void offerRecharge() {
        MyDailogBuilder dialog = new MyDailogBuilder(context, R.style.dialog_center);
        dialog.setContent("超级币余额不足，是否去充值？");
        dialog.hideTitle();
        dialog.setPositiveButton("去充值", new MyDailogBuilder.OnConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dlg) {
                dlg.dismiss();
                startActivity(new Intent(context, OnlineRechargeActivity.class));
            }
        }, true);
        dialog.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancel, or missing extras leave the chosen coupon unchanged.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_COUPON && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            couponId = bundle.getString("checkedId");
            couponValue = toInt(bundle.getString("value"));
            // A value of "30" shows as -30超级币.
            tvCoupon.setText(String.format("-%d超级币", couponValue));
            showTotal();
        }
    }

    private static int toInt(String value) {
        try {
            // trim lets " 30 " parse. Null or non-numeric input such as "30.5" gives 0 instead of
            // throwing.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
