/*
 * Shows a list of coupons chosen by the type argument. initView reads type, inWay and orderId,
 * picks a layout manager and adapter, then starts one of four loaders. Each loader's callback
 * replaces couponList and passes it to that adapter. "course" and "package" use RvUseCouponAdapter
 * together with ticket_id, while "coupon" and "exchangeCoupon" use RvMyCouponAdapter and load
 * either every usable coupon (inWay 0) or those for one order.
 */
package com.valrira.psmt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvMyCouponAdapter;
import com.valrira.psmt.adapter.RvUseCouponAdapter;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MyCouponBean;
import com.valrira.psmt.bean.UseCouponCourseBean;
import com.valrira.psmt.bean.UseCouponPackageBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import retrofit2.Call;

public class MyCouponFragment extends BaseFragment {
    public RecyclerView rvMyCoupon;
    public RvUseCouponAdapter useCouponAdapter;
    public RvMyCouponAdapter myCouponAdapter;
    public String type;
    public int inWay;
    public int orderId;
    /**
     * Starts empty so the adapters built in initView have a list before any response arrives.
     * Loaders replace the list rather than add to it, and its element type depends on whichever
     * loader filled it last.
     */
    public List couponList = new ArrayList<>();
    public String ticketId;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        //根据不同的类型调用不同的显示接口
        Bundle bundle = getArguments();
        // The switch matches only the exact strings below. An unmatched type leaves the list
        // without an adapter and sends no request.
        type = bundle.getString("type");
        inWay = bundle.getInt("inWay");
        orderId = bundle.getInt("orderId");
        switch (type) {
            case "course":
                //显示课程可用优惠券
                useCouponAdapter = new RvUseCouponAdapter(context,couponList,null);
                LinearLayoutManager courseManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(courseManager);
                rvMyCoupon.setAdapter(useCouponAdapter);
                // ticketId must be set before the load call, because the request sends it.
                ticketId = bundle.getString("ticket_id");
                loadUseCouponCourses();
                break;
            case "coupon":
                //显示折扣，满减可用优惠券
                LinearLayoutManager couponManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(couponManager);
                // Both branches build the same adapter, and inWay decides only the request: 0
                // loads every usable coupon, any other value loads only the reduction coupons
                // usable for orderId.
                if(inWay==0){
                    myCouponAdapter = new RvMyCouponAdapter(context,couponList,inWay,0,-1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    loadUsableCoupons();
                }
                else {
                    myCouponAdapter = new RvMyCouponAdapter(context,couponList,inWay,0,-1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    loadUsableCouponsById(orderId,"course");
                }
                break;
            case "package":
                //购买套餐时可用优惠券使用接口
                useCouponAdapter = new RvUseCouponAdapter(context,null,couponList);
                LinearLayoutManager packageCouponManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(packageCouponManager);
                rvMyCoupon.setAdapter(useCouponAdapter);
                ticketId = bundle.getString("ticket_id");
                loadUseCouponPackages();
                break;
            case "exchangeCoupon":
                //显示可用兑换券
                LinearLayoutManager exchangeCouponManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
                rvMyCoupon.setLayoutManager(exchangeCouponManager);
                if(inWay==0){
                    // The fourth adapter argument is 1 here instead of 0. For an inWay other than
                    // 0, the adapter also receives orderId instead of -1, and the request keeps
                    // only convert coupons.
                    myCouponAdapter = new RvMyCouponAdapter(context,couponList,inWay,1,-1);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    loadUsableCoupons();
                }
                else {
                    myCouponAdapter = new RvMyCouponAdapter(context,couponList,inWay,1,orderId);
                    rvMyCoupon.setAdapter(myCouponAdapter);
                    loadUsableCouponsById(orderId,"package");
                }
                break;
        }

    }

    /**
     * 通过订单号加载优惠券
     * @param orderId
     */
    public final void loadUsableCouponsById(int orderId,String type) {
        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken(), orderId)
                .enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                        MyCouponBean myCouponBean = response.getData();

                        if(myCouponBean != null) {
                            List subCoupons = new ArrayList<>();
                            List<MyCouponBean.ConvertEntity> convertEntityList = new ArrayList<>();
                            List<MyCouponBean.ReductionEntity> reductionEntityList = new ArrayList<>();
                            if(type.equals("course")){
                                // Example: reductions flagged usable 1, 0, 1 give a bean holding
                                // the two usable ones and an empty convert list.
                                for (MyCouponBean.ReductionEntity reduceCoupon : myCouponBean.getReduction()) {
                                    if(reduceCoupon.getUsable() == 1)
                                        reductionEntityList.add(reduceCoupon);
                                }
                            }else {
                                for (MyCouponBean.ConvertEntity convertCoupon : myCouponBean.getConvert()) {
                                    if(convertCoupon.getUsable() == 1)
                                        convertEntityList.add(convertCoupon);
                                }
                            }
                            MyCouponBean subMyCouponBean = new MyCouponBean();
                            subMyCouponBean.setConvert(convertEntityList);
                            subMyCouponBean.setReduction(reductionEntityList);
                            // The filtered bean becomes the single element of a new list, the same
                            // shape that loadUsableCoupons hands to the adapter.
                            subCoupons.add(subMyCouponBean);
                            couponList = subCoupons;
                            myCouponAdapter.setData(couponList);
                        }else {
                            // A null body shows a toast and leaves the current list in place;
                            // request errors are ignored entirely.
                            Toast.makeText(context, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 加载所有可使用的优惠券
     */
    public final void loadUsableCoupons() {

        apiService.getUsableCouponData(TokenStore.getTokenStore().getToken())
                .enqueue(new HttpCallback<BaseResponse<MyCouponBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<MyCouponBean>> call, BaseResponse<MyCouponBean> response) {
                        MyCouponBean myCouponBean = response.getData();

                        if(myCouponBean != null) {
                            List subCoupons = new ArrayList<>();
                            // Unlike loadUsableCouponsById, the whole bean is passed on without
                            // filtering by usable.
                            subCoupons.add(myCouponBean);
                            couponList = subCoupons;
                            myCouponAdapter.setData(couponList);
                        }else {
                            Toast.makeText(context, "暂无优惠券！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 加载可用的课程券
     */
    public final void loadUseCouponCourses() {

        // Sends the token, the fixed 463 and ticketId. The returned list replaces couponList and
        // fills only the course side of the adapter.
        apiService.getUseCouponCouese(TokenStore.getTokenStore().getToken(), 463,ticketId)
                .enqueue(new HttpCallback<BaseResponse<List<UseCouponCourseBean>>>() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failure shows a retry toast and keeps whatever list is already
                        // displayed.
                        Toast.makeText(context,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<List<UseCouponCourseBean>>> call, BaseResponse<List<UseCouponCourseBean>> response) {
                        couponList = response.getData();
                        useCouponAdapter.updateData(couponList,null);

                    }
                });
    }

    /**
     * 加载可用的套餐券
     */
    public final void loadUseCouponPackages() {

        // Works like the course loader but sends no token, and its result fills only the package
        // side of the adapter.
        apiService.getUseCouponPackage(463,ticketId)
                .enqueue(new HttpCallback<BaseResponse<List<UseCouponPackageBean>>>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context,"出现异常，请重试！",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<List<UseCouponPackageBean>>> call, BaseResponse<List<UseCouponPackageBean>> response) {
                        couponList = response.getData();
                        useCouponAdapter.updateData(null,couponList);
                    }
                });
    }
}
