/*
 * Settings screen that shows the signed-in user's avatar, nick and phone, keeps two on/off
 * switches in shared preferences, and sends taps on its rows to other screens, dialogs or network
 * calls. The profile comes from the "UserData" intent extra when present, or else from apiService.
 * A successful fetch writes the profile back into that extra, so later reloads from onRestart and
 * onLoginStateChanged reuse it. The push switch stores its state and calls togglePush, which
 * either registers the device with the push agent and binds the stored user id as an alias, or
 * removes that alias. initViews registers for PersonalUpdateEvent on EventBus, and onDestroy
 * unregisters; a phone change delivered there refreshes the label and starts a new fetch.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import bus.Event;
import bus.EventBus;
import bus.EventSubscriber;

import events.PersonalUpdateEvent;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AppVersionBean;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.PersonalItemView;
import com.valrira.psmt.view.SwitchButton;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import retrofit2.Call;

import listener.FragmentCallbacks;

import storage.CacheUtil;
import util.AppUtil;
import util.SpUtils;

/**
 * 系统设置页面
 */

public class SettingActivity extends BaseActivity implements FragmentCallbacks,
        EventSubscriber<PersonalUpdateEvent> {

    /**
     * View references filled by SettingActivity_ViewBinding from activity_systemsetting; they stay
     * null until that binding runs, so every hook that touches them depends on the binding having
     * run first.
     */
    public TopBar tb;
    public ImageView ivAvatar;
    public TextView tvNick;
    public TextView tvPhonenum;
    public TextView tvUnlogin;
    public IconTextView iconUserSet;
    public RelativeLayout rlUser;
    public SwitchButton sbNetSet;
    public RelativeLayout rlNet;
    public SwitchButton sbPush;
    public RelativeLayout rlPush;
    public PersonalItemView pivAccountSafe;
    public PersonalItemView pivAbout;
    public PersonalItemView pivDirStore;
    public PersonalItemView pivClearCache;
    public PersonalItemView pivEvaluate;
    public PersonalItemView pivCheckUpdata;
    public ScrollView sv;
    public CardView cvLogout;

    /**
     * Profile currently shown; null until the intent extra or a successful fetch supplies it,
     * which is why updateUserViews callers and onViewClicked check it first.
     */
    public PersonalBean userData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_systemsetting;
    }

    @Override
    public void initListeners() {
        // Each switch writes its state under its own preference key, and initViews reads that key
        // back to restore the switch.
        sbNetSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean(mContext,"CARD_NET_SWITCH",isChecked);
            }
        });

        sbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This is the only place the off state is recorded, because togglePush(false)
                // leaves the preference alone; togglePush(true) writes true again itself.
                SpUtils.putBoolean(mContext,"PUSH_SWITCH",isChecked);
                togglePush(isChecked);
            }
        });

    }

    /**
     * A PersonalBean passed as the "UserData" extra wins over a network fetch. onRestart and
     * onLoginStateChanged re-read the same intent, so while the extra is present the profile is
     * fetched again only after a phone change (onPersonalLoaded), which also renews the extra.
     */
    @Override
    public void loadUserData() {
        // getSerializableExtra returns null when the extra is absent, which sends control to the
        // network fetch instead.
        userData = (PersonalBean) getIntent().getSerializableExtra("UserData");
        if (userData != null)
            updateUserViews();
        else
            fetchPersonalInfo();
    }

    @Override
    public void initViews() {
        // Pairs with the unregister in onDestroy; without this call onPersonalLoaded is never
        // delivered.
        EventBus.getInstance().register(this, PersonalUpdateEvent.class);
        boolean netOpen =SpUtils.getBoolean(mContext,"CARD_NET_SWITCH");
        sbNetSet.setChecked(netOpen);
        boolean pushOpen = SpUtils.getBoolean(mContext,"PUSH_SWITCH");
        sbPush.setChecked(pushOpen);
        // CacheUtil.getSize may throw; catching here leaves the cache row's description unchanged
        // instead of failing the screen, and the + "" turns the size into text.
        try {
            pivClearCache.setTvDescribe(CacheUtil.getSize(mContext)+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void fetchPersonalInfo() {
        // Asynchronous: userData keeps its old value, possibly null, until the response arrives,
        // and onError leaves both userData and the views untouched.
        apiService.getPersonal()
                .enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<PersonalBean>> call,
                                          BaseResponse<PersonalBean> response) {
                        userData = response.getData();
                        // A response without data is ignored, so the screen keeps whatever it
                        // showed before.
                        if (userData != null) {
                            getIntent().putExtra("UserData", userData);
                            updateUserViews();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
    }

    /**
     * Clears the stored refresh token, unbinds this user's push alias, returns result code 1 to
     * the starting activity, logs out through Unicorn, then opens the one-click login screen and
     * finishes so Back does not return here.
     */
    public final void logout() {
        TokenStore.getTokenStore()
                .setRefreshTokenData(null);
        togglePush(false);
        // The result must be set before finish for the caller to receive it.
        setResult(1);
        Unicorn.logout();
        startActivity(new Intent(mContext, OneClickLoginActivity.class));
        finish();
    }

    /**
     * Asks the server for the newest version: a newer one than this app's is offered in a dialog whose 更新 opens its
     * download address; else the app says it is up to date.
     */
    public final void checkUpdate() {
        apiService.getAppVersion().enqueue(new HttpCallback<BaseResponse<AppVersionBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppVersionBean>> call, BaseResponse<AppVersionBean> response) {
                AppVersionBean latest = response.getData();
                // A null data body is treated like an older or equal version: the up-to-date toast
                // appears and no dialog is built.
                if (latest == null || !AppUtil.isNewerVersion(latest.getVersion(), AppUtil.getVersionName(mContext))) {
                    Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                } else {
                    showUpdateDialog(latest);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The message from the HTTP callback is shown exactly as received.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showUpdateDialog(final AppVersionBean latest) {
        final MyDailogBuilder mdb = new MyDailogBuilder(mContext, R.style.dialog_center);
        mdb.setTitle("发现新版本 V" + latest.getVersion());
        mdb.setContent(latest.getNotes());
        mdb.addCancelButton();
        mdb.setPositiveButton("更新", new MyDailogBuilder.OnPositiveListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                // The dialog is dismissed before the download address is opened, so it is not left
                // behind when another app takes over.
                dialog.dismiss();
                try {
                    // latest.getUrl() goes to any app handling ACTION_VIEW; with none installed,
                    // startActivity throws ActivityNotFoundException and the toast explains it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.getUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "未检测到可打开下载地址的应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mdb.create();
    }

    public final void showClearCacheDialog() {
        final MyDailogBuilder mdb=new MyDailogBuilder(mContext,R.style.dialog_center);
        mdb.setTitle("清除缓存");
        mdb.setContent("确认清除所有缓存？");
        mdb.addCancelButton();

        mdb.setPositiveButton("确定", new MyDailogBuilder.OnPositiveListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                // The size is read again after clearing so the row shows what remains; a failure
                // there only prints the stack trace.
                CacheUtil.clear(mContext);
                dialog.dismiss();
                try {
                    pivClearCache.setTvDescribe(CacheUtil.getSize(mContext)+"");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        mdb.create();
        mdb.show();
    }

    /**
     * Requires userData to be non-null; both callers, loadUserData and the fetch callback, check
     * it first.
     */
    public final void updateUserViews() {
        imageLoader.load(userData.getAvatar(), ivAvatar);
        tvNick.setText(userData.getNick());
        tvPhonenum.setText("手机：" + userData.getPhone());
        // Because the version label is set here rather than in initViews, it appears only after a
        // profile has been shown.
        pivCheckUpdata.setTvDescribe("V" + AppUtil.getVersionName(this));
    }

    @Override
    public void onLoginStateChanged(boolean loginState) {
        // Reuses the intent extra when present, so a login change triggers a request only when no
        // profile was stored.
        loadUserData();
    }

    public final void togglePush(boolean isPushOn) {
        // USER_ID is read once, before any callback runs, and is used with the alias type cjkt_id
        // for both binding and removal.
        final String userId = SpUtils.getString(mContext,"USER_ID");
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        if (isPushOn) {
            PushAgent mPush = PushAgent.getInstance(this);
            // The alias is added only inside onSuccess, after registration has produced a device
            // token; registration and alias failures are ignored.
            mPush.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    PushAgent.getInstance(mContext).addAlias(userId, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                        }
                    });
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });

            //注册华为推送
            //在Activity中，申请HUAWEI通道注册
            HuaWeiRegister.register(getApplication());

            //在Activity中，申请小米推送通道注册
            //参数二：appId，参数三：appKey
            MiPushRegistar.register(mContext,
                    "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            // The click handler is installed only on the turn-on path; the off branch below
            // removes the alias but leaves registration and this handler as they are.
            mPush.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {

                    // Custom-action messages open nothing; their custom payload is only shown as a
                    // long toast.
                    Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                }

                @Override
                public void handleMessage(Context context, UMessage msg) {
                    // The superclass handling runs first; afterwards the message's activity string
                    // decides which screen to start.
                    super.handleMessage(context, msg);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // A plain open-app notification carries no activity and opens MainActivity.
                    String activityId = msg.activity != null ? msg.activity : "";
                    // Any activity string containing "http" is treated as a web address and passed
                    // to WebDisActivity as jump_url.
                    if (activityId.contains("http")) {
                        intent.setClass(getApplication(), WebDisActivity.class);
                        bundle.putString("jump_url", activityId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {

                        // 类型取最后一个 / 与 ? 之间的部分，id 取最后一个 = 之后的部分
                        int lastIndex = activityId.lastIndexOf("/");
                        // Example: for "app/course?id=42" the last "/" is at 3, "?" at 10 and "="
                        // at 13, giving typeStr "course" and cjid "42", so VideoDetailActivity
                        // opens with cid "42".
                        int endIndex = activityId.lastIndexOf("?");
                        int equalIndex = activityId.lastIndexOf("=");
                        String typeStr = null;
                        if (lastIndex != -1 && endIndex != -1)
                            typeStr = activityId.substring(lastIndex + 1, endIndex);
                        String cjid = null;
                        if (equalIndex != -1)
                            cjid = activityId.substring(equalIndex + 1, activityId.length());
                        // An empty string, or one lacking "/" or "?", leaves typeStr null and
                        // falls back to MainActivity with an empty bundle.
                        if (typeStr != null && typeStr.equals("course")) {
                            intent.setClass(getApplication(), VideoDetailActivity.class);
                            bundle.putString("cid", cjid);
                        } else {
                            intent.setClass(getApplication(), MainActivity.class);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void launchApp(Context context, UMessage msg) {
                    // Keeps the default launch behaviour for open-app notifications.
                    super.launchApp(context, msg);
                }
            });
            // Records the on state even when togglePush is called from somewhere other than the
            // switch listener.
            SpUtils.putBoolean(mContext,"PUSH_SWITCH",true);
        } else {
            // Turning push off only unbinds the alias; the callback result is ignored.
            mPushAgent.deleteAlias(userId, "cjkt_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no later event reaches this activity's views.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from another screen reloads the user; while the extra is set, this redraws
        // from the stored copy without a request.
        loadUserData();
    }

    /**
     * Called by the click listeners set up in SettingActivity_ViewBinding and dispatched by view
     * id; the switch rows rlNet and rlPush are not click-bound and have no case.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.rl_user:
                intent = new Intent(mContext, UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.piv_account_safe:
                // Without the profile (its fetch failed or is still pending) there is no phone to
                // show.
                if (userData == null) {
                    break;
                }
                intent = new Intent(mContext, AccountSafeActivity.class);
                bundle = new Bundle();
                bundle.putString("phoneNum", userData.getPhone());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.piv_about:
                intent = new Intent(mContext, AboutCJKTActivity.class);
                startActivity(intent);
                break;
            case R.id.piv_dir_store:
                intent = new Intent(mContext, SetDownloadPathActivity.class);
                startActivity(intent);
                break;
            case R.id.piv_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.piv_evaluate:
                try{
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                    Toast.makeText(mContext,"未检测到应用市场",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.piv_check_updata:
                checkUpdate();
                break;
            case R.id.cv_logout:
                logout();
                break;
        }
    }

    @Override
    public void onPersonalLoaded(Event<PersonalUpdateEvent> event) {
        // The phone label is refreshed at once; the profile is fetched again so that userData and
        // the "UserData" extra (read again on return to this screen) carry the new phone.
        tvPhonenum.setText("手机：" + event.data.getPhone());
        fetchPersonalInfo();
    }
}
