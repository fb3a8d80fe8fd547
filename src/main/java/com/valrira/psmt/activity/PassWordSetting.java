/*
 * Lets the user change their password. The confirm button's listener checks that all three fields
 * are filled and that the new and confirmation entries match, then calls resetPassword, which
 * posts the old, new and confirmation values through apiService. The button is locked with a
 * progress label while the request runs, and either callback restores it. Success closes the
 * screen; failure shows the server message. onResume and onPause mark the start and end of the
 * page for analytics.
 */
package com.valrira.psmt.activity;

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

import util.FormValidator;

public class PassWordSetting extends BaseActivity {
    public EditText               editOldpassword;
    public EditText               editNewpassword;
    public EditText               editSurepassword;
    public Button                 btnSure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_passwordsetting;
    }

    @Override
    public void initListeners() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormValidator checker = FormValidator.getInstance();
                // The checks run in field order and || short-circuits, so validation stops at the
                // first empty field and the fields after it are not checked.
                if (!checker.validateNotEmpty(editOldpassword.getText().toString(), PassWordSetting.this)
                        || !checker.validateNotEmpty(editNewpassword.getText().toString(), PassWordSetting.this)
                        || !checker.validateNotEmpty(editSurepassword.getText().toString(), PassWordSetting.this)) {
                    return;
                }

                if (!checker.validatePasswordMatch(editNewpassword.getText().toString(),
                        editSurepassword.getText().toString(), PassWordSetting.this)) {
                    return;
                }
                // The label change and lock come right after the call is enqueued, which blocks a
                // second submit while the request is pending.
                resetPassword();//发送请求
                btnSure.setText("正在修改…");
                btnSure.setClickable(false);
            }
        });

    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {

    }


    /**
     * 修改新密码
     */
    public final void resetPassword() {
        // All three field values are sent, including the confirmation, even though the match was
        // already checked locally.
        apiService.postResetPasword(editOldpassword.getText().toString(), editNewpassword.getText().toString(), editSurepassword.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {


                btnSure.setClickable(true);
                btnSure.setText(R.string.sure_reset);
                Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show();
                // The screen closes only on success; on error the user stays on it to correct the
                // input.
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                btnSure.setClickable(true);
                btnSure.setText(R.string.sure_reset);
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void onPause() {
        // The page name must be identical to the one in onResume so the analytics start and end
        // pair up.
        MobclickAgent.onPageEnd("密码修改页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("密码修改页面");
        super.onResume();
    }
}
