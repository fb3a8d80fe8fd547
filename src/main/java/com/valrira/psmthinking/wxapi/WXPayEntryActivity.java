package com.valrira.psmthinking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay hands the result of a PayReq (sent by Pay, VipOpen, VipOpenCenter, VipOrder and
 * PackageWeb) to this activity, which opensdk finds as <package>.wxapi.WXPayEntryActivity. It
 * shows the outcome and closes: errCode 0 is success, -2 is a cancel by the user, anything else a
 * failure.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The same app id the payment screens register with. */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        // An intent that carries no WeChat response is not handled; nothing else would close the
        // screen then.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String result;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result = "支付成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                result = "支付已取消";
            } else {
                result = "支付失败";
            }
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
