/*
 * Binds a cash-back account from two inputs, the account and the real name, and offers a customer
 * service dialog. The confirm button is enabled once both fields hold text. Clicking it sends both
 * values through apiService.bindCashBackAccount. On success the activity returns result code 5026
 * with the account under aliAccount and closes. On failure it shows the server message and stays
 * open. The service dialog is built on the first click and kept in a field for later clicks.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;

import util.AppInstallUtil;
import util.SpUtils;
import util.ToastUtil;

public class AddAccountActivity extends BaseActivity {
    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivCustomService;
    public TextView tvBindSure;
    public EditText etAccount;
    public EditText etTrueName;
    /**
     * The service dialog is built lazily on the first click and reused afterwards. The close and
     * jump handlers dismiss it through this field.
     */
    public AlertDialog dialog;

    @Override
    public void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    View dialog_layout = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView iv_close = (ImageView) dialog_layout.findViewById(R.id.iv_close);
                    TextView tvWechatId = dialog_layout.findViewById(R.id.tv_wechat_id);
                    String wxId;
                    // A stored wx_id of "0" counts as unset, and the fixed id SUPPORT-002 is used
                    // instead.
                    if (!SpUtils.getString(context, "wx_id").equals("0")) {
                        wxId = SpUtils.getString(context, "wx_id");
                    } else {
                        wxId = "SUPPORT-002";
                    }
                    tvWechatId.setText("微信号：" + wxId);
                    LinearLayout llJumpQq = dialog_layout.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWechat = dialog_layout.findViewById(R.id.ll_jump_wechat);
                    // The id is copied while the dialog is built, so only the first click of the
                    // service icon copies it.
                    ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", wxId);
                    mClipboardManager.setPrimaryClip(mClipData);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    llJumpWechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The app is launched through its launcher activity with NEW_TASK, and
                            // the dialog closes only if that path is taken. If the app is not
                            // installed, a toast asks the user to install it.
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                            if (wxApi.isWXAppInstalled()) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);

                                startActivity(intent);
                                dialog.dismiss();
                            } else {
                                ToastUtil.showToast(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                    llJumpQq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The chat link opens only if one of the two packages is present.
                            // Otherwise a toast asks the user to install the app, and the dialog
                            // stays open.
                            if (!AppInstallUtil.isAppInstalled(context, "com.tencent.mobileqq") && !AppInstallUtil.isAppInstalled(context, "com.tencent.tim")) {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789"));// uin是发送过去的qq号码
                                context.startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    });
                    MyDailogBuilder builder = new MyDailogBuilder(context);
                    builder.setView(dialog_layout, true);
                    builder.setWidthRatio(0.86f);
                    // The dialog is not cancelable, so it closes only through the close icon or a
                    // successful jump.
                    builder.setCancelable(false);
                    builder.setup();
                    dialog = builder.create();
                } else {
                    dialog.show();
                }
            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only ever enables the button. After the first enable the isEnabled check
                // skips the rest, and clearing a field later leaves the button enabled.
                if (!tvBindSure.isEnabled() && !TextUtils.isEmpty(editable) && !TextUtils.isEmpty(etTrueName.getText().toString())) {
                    tvBindSure.setEnabled(true);
                }
            }
        });
        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This mirrors the account watcher, so the button is enabled by whichever field is
                // filled second.
                if (!tvBindSure.isEnabled() && !TextUtils.isEmpty(editable) && !TextUtils.isEmpty(etAccount.getText().toString())) {
                    tvBindSure.setEnabled(true);
                }
            }
        });
        tvBindSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hideLoading runs in both callbacks, so the loading indicator is cleared whether
                // the request fails or succeeds.
                showLoading("绑定中...");
                apiService.bindCashBackAccount(etAccount.getText().toString(), etTrueName.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        hideLoading();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "绑定成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("aliAccount", etAccount.getText().toString());
                        intent.putExtras(bundle);
                        // setResult runs before finish so the calling screen receives code 5026
                        // and the aliAccount extra.
                        setResult(5026, intent);
                        finish();
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }
}
