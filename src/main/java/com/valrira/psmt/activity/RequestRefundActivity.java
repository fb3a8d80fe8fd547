/*
 * Collects a refund reason for the order whose id arrives as the "oid" extra, and posts the reason
 * and id to the server. On success it returns result code 5019 to the caller and closes; on error
 * it shows the server message and stays open. It also reports page start and end to analytics from
 * onResume and onPause.
 */
package com.valrira.psmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

/**
 * @Title: RequestRefundActivity
 * @Description: 申请退款
 */

public class RequestRefundActivity extends BaseActivity {

    public EditText editReason;
    public Button btnCommit;

    /**
     * Null if the activity got no extras, and "" if the extras lack "oid".
     */
    public String oid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refund;
    }

    @Override
    public void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            oid = bundle.getString("oid", "");
        }
    }

    @Override
    public void bindListeners() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postRefundRequest(oid);
            }
        });
    }

    public final void postRefundRequest(String oid) {
        // The reason is sent exactly as typed, including empty, with no local check.
        mApiService.postRefund(editReason.getText().toString(), oid).
                enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(RequestRefundActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(RequestRefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                        // Set before finish so the caller's onActivityResult receives 5019.
                        setResult(5019);
                        finish();
                    }
                });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onPause() {
        // Paired with onPageStart in onResume under the same page name, so each visible stretch is
        // timed.
        MobclickAgent.onPageEnd("申请退款页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("申请退款页面");
        super.onResume();
    }
}
