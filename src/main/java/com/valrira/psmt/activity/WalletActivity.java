/*
 * Shows the user's coin balance and profile and links to the recharge screens. initView fills the
 * avatar and phone from the PersonalBean cached under "USER_DATA" by SpUtils. loadData fetches the
 * current coin count from the server. initListener wires up back, the help dialog, the recharge
 * record and online recharge.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.RechargeBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import screen.ScreenUtils;

import retrofit2.Call;

import util.SpUtils;

public class WalletActivity extends BaseActivity {
    /**
     * Kept in a field so the OK button's listener can dismiss it. Each help click replaces it with
     * a new dialog.
     */
    public AlertDialog dialog;

    public IconTextView itvBack;
    public TextView tvTitle;
    public TextView tvBalance;
    public TextView tvBalanceValue;
    public ImageView ivAvatar;
    public TextView tvPhonenum;
    public LinearLayout llRechargeHelp;
    public ImageView ivOnlineRecharge;
    public TextView tvRechargeRecord;

    public PersonalBean personalInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void loadData() {
        mAPIService.getRechargeInfo().enqueue(new HttpCallback<BaseResponse<RechargeBean>>() {
            // Errors are ignored, so the balance text keeps whatever the layout shows.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(Call<BaseResponse<RechargeBean>> call, BaseResponse<RechargeBean> response) {
                // String.valueOf makes sure setText receives text. An int passed directly would be
                // treated as a string resource id.
                tvBalanceValue.setText(String.valueOf(response.getData().getCoins()));
            }
        });
    }

    @Override
    public void initView() {
        ScreenUtils.setupWindow(getWindow());
        // The cached object is cast and used without a null check, so the user data must already
        // be saved before this screen opens.
        personalInfo = (PersonalBean) SpUtils.readObject(mContext,"USER_DATA");
        imageLoader.loadImage(personalInfo.getAvatar(),ivAvatar);
        tvPhonenum.setText(personalInfo.getPhone());
    }

    @Override
    public void initListener() {
        llRechargeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExplainDialog();
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, RechargeHistoryActivity.class);
                startActivity(intent);
            }
        });
        ivOnlineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, OnlineRechargeActivity.class);
                startActivity(intent);
            }
        });
    }

    public final void showExplainDialog() {
        // show() comes before setContentView because showing the dialog installs its default
        // layout, which would otherwise replace the custom content.
        dialog = new AlertDialog.Builder(mContext,R.style.dialog_center).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.alertdialog_explain_coin);
        Button btnOk=(Button) window.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
