package com.valrira.psmthinking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * A layout-less activity WeChat answers to (WXEntryActivity for login, WXPayEntryActivity for pay):
 * it hands the intent to opensdk, which calls onResp with WeChat's answer.
 */
public abstract class WXAnswerActivity extends Activity implements IWXAPIEventHandler {

    /** The same app id the login and payment screens register with. */
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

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
}
