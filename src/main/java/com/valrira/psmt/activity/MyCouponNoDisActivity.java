/*
 * Shows the user's coupons in a vertical list, in one of two modes set by the "inWay" extra: mode
 * 0 fetches every usable coupon, and mode 1 fetches the coupons for the order in "orderId" and
 * keeps only those marked usable. initView reads the extras and builds the adapter around the
 * shared coupons list, so loadData relies on it having run first. On a successful response,
 * populateCoupons clears and refills that same list from the bean's convert and reduction groups,
 * and adapter.updateData is then given the list.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvMyCouponNoDisAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MyCouponBean;
import com.valrira.psmt.bean.MyCouponNoDisBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCouponNoDisActivity extends BaseActivity {

    public TopBar topBar;
    public RecyclerView rvMycoupon;

    public RvMyCouponNoDisAdapter adapter;
    /**
     * The adapter is built around this same list object, and populateCoupons clears and refills it
     * in place rather than replacing it.
     */
    public List<MyCouponNoDisBean> coupons;
    /**
     * 0代表正常获取优惠券
     * 1代表根据订单号获取可用优惠券
     */
    public int inWay;
    /**
     * Only read in mode 1; it stays 0 when the intent carries no extras.
     */
    public int orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon_no_dis;
    }

    @Override
    public void setListeners() {
        // The right-hand text of the top bar opens UselessCouponActivity, whatever mode the screen
        // is in.
        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent i = new Intent(context, UselessCouponActivity.class);
                    startActivity(i);
            }
        });
    }

    @Override
    public void loadData() {
        // An inWay other than 0 or 1 loads nothing, although initView still builds the mode 1
        // adapter for it.
        switch (inWay) {
            //正常跳转
            case 0:
                loadUsableCoupons();
                break;
            //根据订单号 获取用户可用的
            case 1:
                loadCouponsForOrder();
                break;
        }
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, inWay and orderId keep their default 0, so the screen falls back to mode
        // 0.
        if (bundle!=null) {
            inWay = bundle.getInt("inWay");
            orderId = bundle.getInt("orderId");
        }
        coupons = new ArrayList<>();
        // The adapter receives the mode and, in mode 1, the order id; mode 0 passes -1 in place of
        // an order id.
        if (inWay==0) {
            adapter = new RvMyCouponNoDisAdapter(context, coupons, 0, -1);
        }else{
            adapter = new RvMyCouponNoDisAdapter(context, coupons, 1,orderId);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMycoupon.setLayoutManager(layoutManager);
        rvMycoupon.setAdapter(adapter);
    }

    public final void loadUsableCoupons() {

        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken())
                .enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {

                    @Override
                    public void onSuccess(Call<BaseResponse<MyCouponBean>> call,
                                          BaseResponse<MyCouponBean> response) {
                        MyCouponBean couponBean = response.getData();
                        // Null data shows a toast and leaves the list and adapter as they were;
                        // onError below does nothing at all.
                        if (couponBean==null) {

                            Toast.makeText(context,"暂无优惠券！",Toast.LENGTH_SHORT).show();
                        }else {
                            // Flag 0 keeps every coupon, whether or not it is usable.
                            populateCoupons(couponBean, 0);
                            adapter.updateData(coupons);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 根据订单号获取可用优惠券列表
     */

    public final void loadCouponsForOrder() {


        // Same endpoint name as loadUsableCoupons, but this overload also sends the order id.
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken(),orderId)
                .enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {

                    @Override
                    public void onSuccess(Call<BaseResponse<MyCouponBean>> call,
                                          BaseResponse<MyCouponBean> response) {
                        MyCouponBean couponBean = response.getData();
                        // As for the usable coupons: no data leaves the list as it is.
                        if (couponBean == null) {
                            Toast.makeText(context, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Flag 1 drops every coupon whose usable value is not 1.
                            populateCoupons(couponBean, 1);
                            adapter.updateData(coupons);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    /**
     * The list is rebuilt with all convert entries first, then all reduction entries. Example: 2
     * convert entries (usable 1 and 0) and 1 reduction entry (usable 1) give 3 items with flag 0
     * and 2 items with flag 1.
     */
    public final void populateCoupons(MyCouponBean couponBean, int flag) {
        //flag 0 普通界面 1 只保留可用的优惠券
        coupons.clear();
        // A null or empty group is skipped, so a bean with neither group leaves the list empty
        // after the clear.
        if (couponBean.getConvert()!=null&&couponBean.getConvert().size()!=0) {
            for (MyCouponBean.ConvertEntity cE:couponBean.getConvert()){
                MyCouponNoDisBean couponItem = new MyCouponNoDisBean();
                //公用属性
                couponItem.setExpire_time(cE.getExpire_time());
                couponItem.setId(cE.getId());
                couponItem.setName(cE.getName());
                couponItem.setType(cE.getType());
                couponItem.setType_name(cE.getType_name());
                couponItem.setUsable(cE.getUsable());

                // Any flag other than 1 behaves like 0 and keeps the item.
                if (flag==1 ) {
                    if (cE.getUsable()==1){
                        coupons.add(couponItem);
                    }
                }else{
                    coupons.add(couponItem);
                }
            }
        }
        if (couponBean.getReduction()!=null&&couponBean.getReduction().size()!=0) {
            for (MyCouponBean.ReductionEntity cE:couponBean.getReduction()){
                MyCouponNoDisBean couponItem = new MyCouponNoDisBean();
                couponItem.setExpire_time(cE.getExpire_time());
                couponItem.setId(cE.getId());
                couponItem.setName(cE.getName());
                couponItem.setUsable(cE.getUsable());
                couponItem.setType(cE.getType());
                couponItem.setType_name(cE.getType_name());
                // Only reduction entries copy a value; convert items leave it unset.
                couponItem.setValue(cE.getValue());
                if (flag==1 ) {
                    if (cE.getUsable()==1){
                        coupons.add(couponItem);
                    }
                }else{
                    coupons.add(couponItem);
                }
            }
        }

    }
}
