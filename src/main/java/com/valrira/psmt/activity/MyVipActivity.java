/*
 * Shows the signed-in user's VIP status and offers a renewal link. initData fills the avatar and
 * nickname from the cached user record. onResume fetches the VIP status from the server each time
 * the screen resumes, caches the flag, purchase history and remaining days, and picks one of three
 * text and visibility layouts. The renew label opens VipOpenCenterActivity, so coming back from it
 * runs onResume again and refreshes the status.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import statusbar.StatusBarUtil;

import retrofit2.Call;

import util.SpUtils;

/**
 * The six public view fields are assigned by MyVipActivity_ViewBinding; every method below that
 * touches them needs that binding done first, or it throws a NullPointerException.
 */
public class MyVipActivity extends BaseActivity {

    public ImageView ivAvatar;
    public TextView tvUserNick;
    public TextView tvLimitTips;
    public TextView tvTimeLeft;
    public TextView tvBottomTips;
    public TextView tvRenew;

    @Override
    public int getLayoutId() {
        // Sets the status bar to white as a side effect, each time the layout id is requested.
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        return R.layout.activity_my_vip;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        tvRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VipOpenCenterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The cached user object may be absent, in which case the avatar and nickname stay as the
        // layout defines them.
        PersonalBean userData = (PersonalBean) SpUtils.get(context, "USER_DATA");
        if (userData != null) {
            bitmapHelper.display(userData.getAvatar(), ivAvatar);
            tvUserNick.setText(userData.getNick());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each of the two callbacks below dismisses this indicator.
        showLoading("正在加载中...");
        api.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                VipVerifyBean vipVerifyBean = response.getData();
                if (vipVerifyBean != null) {
                    boolean isVip = vipVerifyBean.isIs_vip();
                    int days = vipVerifyBean.getDays();
                    // The three values are cached before any view changes. When the response
                    // carries no data, nothing is cached and the views keep their previous state.
                    SpUtils.put(context, "IS_VIP_KEY", isVip);
                    SpUtils.put(context, "IS_VIP_EVER_KEY", vipVerifyBean.isPurchased());//VIP是否曾经购买
                    SpUtils.put(context, "VIP_DAYS_KEY", days);
                    if (isVip) {
                        // More than three days counts as ample. With days = 5 the tips and renew
                        // link are hidden; with days = 3 the else branch runs, showing a countdown
                        // of 3 days and offering renewal.
                        if (days > 3) {
                            tvLimitTips.setTextColor(Color.parseColor("#19CA9E"));
                            tvLimitTips.setText("您的VIP时限充足");
                            tvTimeLeft.setText("请放心学习");
                            tvBottomTips.setVisibility(View.INVISIBLE);
                            tvRenew.setVisibility(View.INVISIBLE);
                        } else {
                            tvLimitTips.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                            tvLimitTips.setText("您购买的VIP即将到期");
                            tvTimeLeft.setText("到期时间：" + days + "天后");
                            tvBottomTips.setVisibility(View.VISIBLE);
                            tvRenew.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvLimitTips.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                        tvLimitTips.setText("您购买的VIP已到期");
                        tvTimeLeft.setVisibility(View.INVISIBLE);
                        tvBottomTips.setVisibility(View.VISIBLE);
                        tvRenew.setVisibility(View.VISIBLE);
                    }
                }
                dismissLoading();
            }
        });
    }
}
