package com.valrira.psmthinking.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valrira.psmt.activity.BindAccoutOrNotActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.WxAccessTokenBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WeChat hands the answer to the login request (SendAuth.Req, sent by OneClickLoginActivity) to
 * this activity, which opensdk finds as <package>.wxapi.WXEntryActivity. With a code it asks
 * WeChat's sign-in (sns/oauth2/access_token, at the app's server setting) for the openid and
 * access token and opens BindAccoutOrNotActivity with them, or, for a request of UserSettingActivity's
 * 微信 row (state {@link #STATE_BIND}), binds them to the logged-in account. A cancelled or denied
 * login says so. It closes either way.
 */
public class WXEntryActivity extends WXAnswerActivity {

    private static final String WX_APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";
    /** The state of a login request that binds WeChat to the logged-in account. */
    public static final String STATE_BIND = "weixin_app_bind";

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            toast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "微信登录已取消"
                    : resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "微信授权被拒绝" : "微信登录失败");
            finish();
            return;
        }
        final boolean bind = STATE_BIND.equals(((SendAuth.Resp) resp).state);
        RetrofitClient.getAPIService().getWxAccessToken(WX_APP_ID, WX_APP_SECRET, ((SendAuth.Resp) resp).code,
                "authorization_code").enqueue(new Callback<WxAccessTokenBean>() {
            @Override
            public void onResponse(Call<WxAccessTokenBean> call, Response<WxAccessTokenBean> response) {
                WxAccessTokenBean token = response.body();
                if (token != null && token.getOpenid() != null) {
                    if (bind) {
                        bind(token);
                        return;
                    }
                    Intent intent = new Intent(WXEntryActivity.this, BindAccoutOrNotActivity.class);
                    intent.putExtra("openid", token.getOpenid());
                    intent.putExtra("type", "weixin_app");
                    intent.putExtra("access_token", token.getAccess_token());
                    startActivity(intent);
                } else {
                    toast("微信登录失败");
                }
                finish();
            }

            @Override
            public void onFailure(Call<WxAccessTokenBean> call, Throwable t) {
                toast("微信登录失败");
                finish();
            }
        });
    }

    /** Binds the WeChat login to the logged-in account, says how that went and closes. */
    private void bind(WxAccessTokenBean token) {
        RetrofitClient.getAPIService().bindCooperateAccount("weixin_app", token.getOpenid(), token.getAccess_token())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        toast("绑定成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                        finish();
                    }
                });
    }

    private void toast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
