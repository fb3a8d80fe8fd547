/*
 * Shows the about screen: it loads the logo, version and website text, then wires each item row to
 * an action, namely the privacy policy, the user agreement, a phone sheet, email and joinQqGroup.
 * Views come in through the public fields. The rows pick their path when clicked: the policy row
 * checks the network type, and the email and group rows fall back to copying the address or group
 * number to the clipboard when no app can take the request. Call permission results come back
 * through onRequestPermissionsResult and are passed on to PermissionUtil together with this
 * activity.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.view.PersonalItemView;
import com.valrira.psmthinking.R;

import permission.PermissionRequest;
import permission.PermissionUtil;

import util.AppInstallUtil;
import util.HtmlUtils;
import util.NetworkUtil;
import util.AppUtil;
import util.SpUtils;

/**
 * 关于页面
 */

public class AboutCJKTActivity extends BaseActivity {

    /**
     * These public view fields are filled by AboutCJKTActivity_ViewBinding from the
     * activity_aboutcjkt ids, and the listeners and initView use them directly.
     */
    public ImageView imageLogo;
    public TextView tvVersion;
    public PersonalItemView pivAgreement;
    public PersonalItemView pivPhone;
    public PersonalItemView pivEmail;
    public PersonalItemView pivQQqun;
    public TextView tvWebsite;
    public PersonalItemView pivUseraggrement;


    /**
     * Holds the last IS_FESTIVAL preference read by updateLogo.
     */
    public boolean festival = false;
    /**
     * The phone bottom sheet. It is built on the first click and reused on later clicks, and the
     * cancel button dismisses it through this field.
     */
    public AlertDialog dialog;

    @Override
    public void setListeners() {
        pivUseraggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type of -1 counts as offline. In that case the policy opens from the bundled
                // asset page, which also gets a title extra. Any other type opens the remote page
                // in WebDisActivity through the jump_url extra.
                int networkType = NetworkUtil.getNetworkType(context);
                if(networkType==-1)
                {
                    Intent intent = new Intent(context, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/rainbow-olympiad.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();//创建Bundle对象
                    bundle.putString("jump_url", "https://www.edu-app.example/policy/rainbow-olympiad.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }


            }
        });
        pivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        pivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated on every click, but it is only used when the sheet has
                // not been built yet.
                View dialog_layout = LayoutInflater.from(context).inflate(R.layout.dialog_about_phone, null, false);

                if (dialog == null) {
                    TextView tvCall = (TextView) dialog_layout.findViewById(R.id.tv_call);
                    TextView tvCancel = (TextView) dialog_layout.findViewById(R.id.tv_cancel);
                    tvCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The permission request's outcome comes back through
                            // onRequestPermissionsResult below.
                            PermissionUtil.requestCallPermission(AboutCJKTActivity.this);
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    MyDailogBuilder builder = new MyDailogBuilder(context);
                    builder.setView(dialog_layout, true);
                    // A ratio of 1 with bottom gravity makes the sheet span the full screen width
                    // along the bottom edge.
                    builder.setWidthRatio(1f);
                    builder.setGravity(Gravity.BOTTOM);
                    builder.setup();
                    dialog = builder.create();
                } else {
                    dialog.show();
                }

            }
        });
        pivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
        pivQQqun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinQqGroup();
            }
        });
    }

    /**
     * ACTION_CALL dials at once, without the dialer's confirmation step, so it needs the call
     * permission already granted. The number is the cjkt_phone string with a tel: prefix.
     */
    public void callPhone() {
        String phone = context.getResources().getString(R.string.cjkt_phone);
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public void joinQqGroup() {
        // If either package is installed, the group deep link opens with the cjkt_qq_qun_key
        // resource appended to its already-encoded query string. Otherwise the plain group number
        // is copied so the user can search for it by hand.
        if (AppInstallUtil.isAppInstalled(context, "com.tencent.mobileqq") || AppInstallUtil.isAppInstalled(context, "com.tencent.tim")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + context.getResources().getString(R.string.cjkt_qq_qun_key)));
            // NEW_TASK lets the other app open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            String groupNumber = context.getResources().getString(R.string.cjkt_qq_qun);
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", groupNumber);
            mClipboardManager.setPrimaryClip(mClipData);
            Toast.makeText(context, "QQ应用未安装，QQ群号已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The positive button opens this app's system details page, addressed by a package: URI, where
     * permissions can be switched on, and then closes the prompt.
     */
    public void showPermissionDialog() {
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("拨号权限被拒绝，请前往设置页面手动为示例应用开启权限。");
        builder.setPositiveButton("去开启", new MyDailogBuilder.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                // 跳转应用设置页面
                Uri uri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setup();
        builder.create();
    }
    public void showCallDeniedToast() {
        Toast.makeText(context, "拨打电话权限被拒绝了~", Toast.LENGTH_SHORT).show();
    }

    /**
     * 发邮件
     */
    public void sendEmail() {
        // EXTRA_EMAIL must be a String array, so the single address is wrapped. The subject and
        // body are prefilled placeholders for the user to edit.
        String email = getResources().getString(R.string.cjkt_email);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "你的问题的主题");
        intent.putExtra(Intent.EXTRA_TEXT, "输入你的问题详细描述");
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", email);
            mClipboardManager.setPrimaryClip(mClipData);
            Toast.makeText(context, "邮箱应用未安装,邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        updateLogo();
    }

    /**
     * 更新LOGO
     */
    public final void updateLogo() {
        // When the flag is false nothing is changed, so the image set by the layout stays.
        festival = SpUtils.getBoolean(context, "IS_FESTIVAL");
        if (festival)
            imageLogo.setImageResource(R.drawable.about_icon_logo_de);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 权限说明时直接继续请求
     */
    public void showRationale(PermissionRequest request) {
        // The rationale step shows nothing and continues the request straight away.
        request.proceed();
    }

    @Override
    public void initView() {
        // The app name and version name are joined with no separator, so a name of "App" and
        // version "2.1" display as "App2.1".
        tvVersion.setText(getString(R.string.app_name) + AppUtil.getVersionName(context));
        // Recolours the website address within the existing text to theme_blue, and leaves the
        // rest of the string as it is.
        tvWebsite.setText(HtmlUtils.highlightText(tvWebsite.getText().toString(), "www.edu-app.example", getResources().getColor(R.color.theme_blue), 1.0f));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutcjkt;
    }
}
