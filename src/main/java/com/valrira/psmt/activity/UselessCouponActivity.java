/*
 * Lists the user's expired coupons and lets the top bar's right text clear them on the server.
 * initData fetches the list with the stored token, hands it to the RecyclerView adapter and joins
 * the coupon ids into couponIds. The click handler sends that string with the token and CSRF
 * token, then empties the list on success. Fetch errors show as a toast, while clearing errors are
 * ignored.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvUselessCouponAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.UselessCouponBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UselessCouponActivity extends BaseActivity {

    public TopBar topBar;
    public TextView tvNomre;
    public RecyclerView rvMyCoupon;

    public RvUselessCouponAdapter couponAdapter;
    public List<UselessCouponBean.ExpiredEntity> expiredCoupons = new ArrayList<>();
    /**
     * Holds the comma-joined ids of the last non-empty fetched list; it is null until such a fetch
     * succeeds.
     */
    public String couponIds;

    @Override
    public void initView() {
        expiredCoupons = new ArrayList<>();
        couponAdapter = new RvUselessCouponAdapter(context, expiredCoupons);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvMyCoupon.setLayoutManager(manager);
        rvMyCoupon.setAdapter(couponAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_useless_coupon;
    }

    @Override
    public void initData() {
        apiService.getUselessCoupon(TokenStore.getTokenStore().getToken()).enqueue(new HttpCallback<BaseResponse<UselessCouponBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(UselessCouponActivity.this.context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<UselessCouponBean>> call, BaseResponse<UselessCouponBean> response) {
                // The field now points at the response's own list, which the clear handler later
                // empties in place.
                expiredCoupons = response.getData().getExpired();
                // An empty result leaves both the adapter contents and couponIds as they were.
                if (expiredCoupons.size()!=0){
                    couponAdapter.setData(expiredCoupons);
                    // 以逗号拼接所有过期优惠券的 id
                    if(response.getData().getExpired().size() ==1){
                        couponIds = response.getData().getExpired().get(0).getId();
                    }else {
                        // For ids 3, 7 and 9 this builds "3", then "3,7", then "3,7,9".
                        for (int i = 0;i<response.getData().getExpired().size();i++){
                            if (i==0){
                                couponIds = response.getData().getExpired().get(i).getId();
                            }else {
                                couponIds =couponIds + ","+ response.getData().getExpired().get(i).getId();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        topBar.getTv_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard checks the list rather than couponIds. A click before the fetch
                // returns, or after a clear, therefore finds the empty list and shows the toast
                // instead of calling the server.
                if (expiredCoupons != null && expiredCoupons.size() != 0 ){
                    apiService.clearUselessCoupon(TokenStore.getTokenStore().getToken(), couponIds, TokenStore.getTokenStore().getCsrfToken()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // Clears the list the adapter was last given and passes it back, so
                            // the emptied list is what is displayed.
                            expiredCoupons.clear();
                            couponAdapter.setData(expiredCoupons);
                        }

                        // A failed clear leaves the list and the display unchanged and shows no
                        // message.
                        @Override
                        public void onError(int errorCode, String msg) {
                        }
                    });
                }else {
                    Toast.makeText(UselessCouponActivity.this.context, "已经没有优惠券可以清理！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
