package com.valrira.psmthinking.wxapi;

import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat Pay hands the result of a PayReq (sent by Pay, VipOpen, VipOpenCenter, VipOrder and
 * PackageWeb) to this activity, which opensdk finds as <package>.wxapi.WXPayEntryActivity. It
 * shows the outcome and closes: errCode 0 is success, -2 is a cancel by the user, anything else a
 * failure.
 */
public class WXPayEntryActivity extends WXAnswerActivity {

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
