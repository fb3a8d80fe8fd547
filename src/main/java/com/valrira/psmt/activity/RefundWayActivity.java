/*
 * Shows the progress of one refund as a chain of up to four steps and lets the user cancel it.
 * initData reads the refund id from the "rid" extra and passes it to loadRefundDetail. That method
 * fetches the detail asynchronously and fills the steps according to the numeric status. The
 * cancel button posts the same stored id to postCancelRefund. RefundWayActivity_ViewBinding fills
 * the view fields, and each resume/pause reports page start/end to Umeng analytics.
 */
package com.valrira.psmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.RefundDetailBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RefundWayActivity extends BaseActivity {
    public Button btnCancel;
    /**
     * Written only in initData. It stays null when the activity is started without extras, and
     * then both the detail and cancel requests are sent with null.
     */
    public String refundId;
    public TopBar topbar;
    public TextView tvDesc1, tvDesc2, tvTime1, tvTime2, tvTime3, tvTime4, tvStatus2, tvDesc4;
    public TextView tvStatus1, tvStatus3, tvStatus4, tvNum4, tvNum3, tvNum2, tvNum1;
    public ImageView imageT1, imageT2, imageT3, imageT4;
    public View line1, line2, line3;
    public RelativeLayout layoutTalk1, layoutTalk2, layoutTalk3, layoutTalk4;


    @Override
    public int getLayoutId() {
        return R.layout.activity_refundway;
    }

    @Override
    public void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads refundId when the button is tapped, so it uses whatever initData stored.
                postCancelRefund(refundId);
            }
        });
    }


    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without "rid" gives an empty string rather than null.
            refundId = bundle.getString("rid", "");
        }
        loadRefundDetail(refundId);
    }

    @Override
    public void initView() {
    }


    /**
     * The request is enqueued and returns at once. All view updates happen in the callbacks, and a
     * failed request changes only a toast.
     */
    public final void loadRefundDetail(String rid) {
        Call<BaseResponse<RefundDetailBean>> call = apiService.getRefundDetailData(rid);
        call.enqueue(new HttpCallback<BaseResponse<RefundDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RefundDetailBean>> call, BaseResponse<RefundDetailBean> response) {
                RefundDetailBean detailBean = response.getData();
                // A refused request (nonzero code) carries no detail: only its message is shown.
                if (detailBean == null) {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The status must be a decimal integer string, or parseInt throws before any step
                // is filled.
                int status = Integer.parseInt(detailBean.getStatus());
                RefundDetailBean.ReasonBean bean;
                // The first reason entry is the user's application: its text and time fill step 1.
                // A null or empty list leaves step 1 with its layout text.
                if (detailBean.getReason() != null && detailBean.getReason().size() != 0) {
                    bean = detailBean.getReason().get(0);
                    tvDesc1.setText("申请原因：" + bean.getReason());
                    tvTime1.setText(bean.getCtime());
                }
                // The status texts mark 1 as under review, 2 as finished and refunded, and 3 as
                // finished and refused. Any other value leaves steps 2 to 4 untouched.
                switch (status) {
                    case 1:
                        tvStatus2.setText("审核中");
                        tvDesc2.setVisibility(View.GONE);

                        break;
                    case 2:
                        tvStatus2.setText("审核结束");
                        // The one refund time is shown on steps 2, 3 and 4 alike. The lines below
                        // make the connecting lines and steps 3 and 4 visible.
                        String refundTime = detailBean.getRefund_time();
                        tvTime2.setText(refundTime);
                        tvTime3.setText(refundTime);
                        tvTime4.setText(refundTime);

                        tvDesc4.setText("超级币已退至您的账户");

                        tvDesc2.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        tvNum3.setVisibility(View.VISIBLE);
                        tvNum4.setVisibility(View.VISIBLE);
                        imageT3.setVisibility(View.VISIBLE);
                        imageT4.setVisibility(View.VISIBLE);
                        layoutTalk3.setVisibility(View.VISIBLE);
                        layoutTalk4.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // The refusal is read from the second reason entry only when there are
                        // exactly two. For example, [application, refusal with null reason] shows
                        // the refusal prefix followed by an empty string. With one entry, or three
                        // or more, step 2 keeps its layout text.
                        if (detailBean.getReason() != null && detailBean.getReason().size() == 2) {
                            bean = detailBean.getReason().get(1);
                            tvStatus2.setText("审核结束");
                            tvTime2.setText(bean.getCtime());
                            tvDesc2.setText("拒绝退款，原因：" + (bean.getReason() == null ? "" : bean.getReason()));
                        }
                        break;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Called with the error code and message when the request fails. Only the message
                // is shown.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void postCancelRefund(String id) {
        // Gets the API service from RetrofitClient directly instead of using the inherited
        // apiService field.
        Call<BaseResponse> call = RetrofitClient.getAPIService().postCancelRefundOrder(id);
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // A successful cancel only shows a toast; the displayed steps are not reloaded. A
                // nonzero code is a refusal, shown with its message.
                if (response.getCode() != 0) {
                    Toast.makeText(RefundWayActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(RefundWayActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String errorMsg) {
                Toast.makeText(RefundWayActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // The same page name is passed to onPageEnd in onPause, so each visit is reported as one
        // start/end pair.
        MobclickAgent.onPageStart("退款进度页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("退款进度页面");
        super.onPause();
    }
}
