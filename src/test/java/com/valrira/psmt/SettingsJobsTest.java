/*
 * Robolectric tests that drive the settings, profile, account, about, download-path, find-more,
 * on-demand and message screens through the taps a user would make, against the server started by
 * ServerRule. Most tests log in, start a screen the way its caller does, act on views or dialogs,
 * then use ServerRule.waitFor until the server's reply shows up. Each test checks both the UI and
 * the server's ServerState. Every read or write of that state is synchronized on the state object,
 * because the server changes it on its own threads. Small helpers find views by their text, read
 * the next started intent, and fake the active network type.
 */
package com.valrira.psmt;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.valrira.psmt.activity.AboutCJKTActivity;
import com.valrira.psmt.activity.AccountSafeActivity;
import com.valrira.psmt.activity.AdsActivity;
import com.valrira.psmt.activity.FeedbackActivity;
import com.valrira.psmt.activity.FindMoreActivity;
import com.valrira.psmt.activity.GradeSettingActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MessageActivity;
import com.valrira.psmt.activity.MessageDetailActivity;
import com.valrira.psmt.activity.MyOndemandListActivity;
import com.valrira.psmt.activity.NamesettingActivity;
import com.valrira.psmt.activity.NickSettingActivity;
import com.valrira.psmt.activity.OneClickLoginActivity;
import com.valrira.psmt.activity.OrderMessageActivity;
import com.valrira.psmt.activity.PassWordSetting;
import com.valrira.psmt.activity.PhoneSettingActivity;
import com.valrira.psmt.activity.SetDownloadPathActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.SubjectSettingActivity;
import com.valrira.psmt.activity.UseAgreementActivity;
import com.valrira.psmt.activity.UserSettingActivity;
import com.valrira.psmt.activity.VideoFullActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.adapter.RvFeedbackAdapter;
import com.valrira.psmt.adapter.RvMessageAdapter;
import com.valrira.psmt.adapter.RvOrderMessageAdapter;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.SuperRemindBean;
import com.valrira.psmt.fragment.MineFragment;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import stubserver.ServerState;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, profile, account, info screens and messages, each job from where the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * user() finds the account by this number, so a test that changes the phone must keep the User
     * it fetched before the change.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Kept so a test can drive SettingActivity through pause, stop, restart and resume after
     * openSettings built it.
     */
    private ActivityController<SettingActivity> settings;

    /** Logs in and keeps the user id as RegisterActivity does (the push alias is that id). */
    private void login() throws Exception {
        rule.login(PHONE);
        // user() works only after rule.login, because the account exists on the server only once
        // registered.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", user().uid);
    }

    private ServerState.User user() {
        // Locks the state object the server mutates from its threads, so the lookup sees a
        // consistent user list.
        synchronized (rule.server.state()) {
            return rule.server.state().userByPhone(PHONE);
        }
    }

    /** SettingActivity as MineFragment opens it: the cached profile as "UserData". */
    private SettingActivity openSettings() throws Exception {
        // Uses the token stored by login. Neither body() nor getData() is null-checked, so calling
        // this before login fails with a NullPointerException.
        PersonalBean data = RetrofitClient.getAPIService().getPersonal().execute().body().getData();
        settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("UserData", data)).setup();
        return settings.get();
    }

    /**
     * The cast throws ClassCastException if the screen started next is not of the expected type,
     * which fails the test at that point.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return type.cast(AppRunner.next(from));
    }

    private static String nextComponent(Activity from) {
        // Robolectric removes the intent it returns from its queue, so each started screen is read
        // once. Null means nothing more was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void clickText(View root, String text) {
        find(root, text).performClick();
        AppRunner.idle(100);
    }

    /**
     * Depth-first search for the first TextView, including Button and other subclasses, whose
     * whole text matches exactly. It returns null when nothing matches, and clickText then throws
     * a NullPointerException.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static String toast() {
        // Only the most recent toast is returned, and it stays the same until a new toast appears.
        // That is why waiting tests compare against one specific text.
        return ShadowToast.getTextOfLatestToast();
    }

    private static boolean shows(Activity a, String text) {
        return AppRunner.texts(a.getWindow().getDecorView()).contains(text);
    }

    private static boolean shows(Dialog d, String text) {
        return AppRunner.texts(d.getWindow().getDecorView()).contains(text);
    }

    /** MainActivity as after login, on the 我的 tab. */
    private static MineFragment mineTab() {
        return mineTab(AppRunner.start(MainActivity.class, new Intent()));
    }

    private static MineFragment mineTab(MainActivity main) {
        // Tapping the tab item creates the fragment. The lookup by tag yields null if no fragment
        // was added under that tag.
        main.llMine.performClick();
        AppRunner.idle(100);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentSwitcher:2");
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected network of the given type, with subtype 0, as the active one, so the
        // app's network checks see that type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void mineTabShowsNickThenUidAndOpensRows() throws Exception {
        login();
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        // Wait until MainActivity has cached the profile under USER_DATA, which means its own
        // profile request has finished.
        ServerRule.waitFor(() -> SpUtils.readObject(main, "USER_DATA") != null);
        assertEquals(TokenStore.getTokenStore().getToken(), Unicorn.getUserInfo().authToken);
        // Clearing the cache stops the MineFragment from showing a nick that came from
        // MainActivity's earlier fetch.
        SpUtils.put(main, "USER_DATA", null); // so that the nick shown is the tab's own first answer, not one still coming
        MineFragment mine = mineTab(main);
        ServerRule.waitFor(() -> "小明".equals(mine.tvUserNick.getText().toString()));
        synchronized (rule.server.state()) {
            // With no nick on the server, the tab is expected to fall back to 超级学员 followed by the
            // uid.
            user().nick = null;
        }
        // Switching to another tab and back makes the tab fetch the profile again and pick up the
        // cleared nick.
        main.llHost.performClick();
        main.llMine.performClick();
        ServerRule.waitFor(() -> ("超级学员" + user().uid).equals(mine.tvUserNick.getText().toString()));
        // Drops queued starts so the next read returns only the screen opened by the settings
        // icon.
        shadowOf(main).clearNextStartedActivities();
        mine.ivSetting.performClick();
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(PHONE, ((PersonalBean) setting.getSerializableExtra("UserData")).getPhone());
        // Between two clicks the looper must run, so the task that re-enables ButterKnife's click
        // debounce fires and the avatar tap is not swallowed.
        AppRunner.idle(100);
        mine.ivAvatar.performClick();
        assertEquals(UserSettingActivity.class.getName(), nextComponent(main));
    }

    @Test
    public void settingsSwitchesCacheAndLogout() throws Exception {
        login();
        Context app = RuntimeEnvironment.getApplication();
        SettingActivity s = openSettings();
        assertEquals("小明", s.tvNick.getText().toString());
        assertEquals("手机：" + PHONE, s.tvPhonenum.getText().toString());
        assertFalse(shows(s, "未登录"));
        assertTrue(AppRunner.texts(s.pivCheckUpdata).contains("V2.1.0"));
        // Toggling the switch writes CARD_NET_SWITCH at once, with no server round trip.
        s.sbNetSet.setChecked(true);
        assertTrue(SpUtils.getBoolean(app, "CARD_NET_SWITCH"));
        s.sbPush.setChecked(true);
        AppRunner.idle(200);
        // Turning push on registers the uid (stored as USER_ID by login) as an alias of type
        // cjkt_id.
        assertTrue(PushAgent.getAliases("cjkt_id").contains(user().uid));
        // An empty message must still open the app. Robolectric records started activities for the
        // whole app, so the start made from the push handler is read through s.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage()); // opens the app
        assertEquals(MainActivity.class.getName(), nextComponent(s));
        s.sbPush.setChecked(false);
        AppRunner.idle(200);
        assertFalse(PushAgent.getAliases("cjkt_id").contains(user().uid));

        // Writes 2048 zero bytes so the cache is not empty before clearing. After confirming, the
        // row must read 0.0B.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk"))) {
            out.write(new byte[2048]);
        }
        s.pivClearCache.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppRunner.texts(s.pivClearCache).contains("0.0B"));
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // app-market intent fails and the app's no-market toast appears.
        shadowOf((Application) app).checkActivities(true);
        // Lets the debounce re-enable task run so the next click counts.
        AppRunner.idle(100);
        s.pivEvaluate.performClick();
        assertEquals("未检测到应用市场", toast());

        AppRunner.idle(100);
        s.cvLogout.performClick();
        // Logout must clear the stored token, open the login screen and finish settings, all in
        // one tap.
        assertNull(TokenStore.getTokenStore().getToken());
        assertEquals(OneClickLoginActivity.class.getName(), nextComponent(s));
        assertTrue(s.isFinishing());

        // Started without the UserData extra and after logout, so no profile is available and the
        // account-safe row must start nothing.
        SettingActivity noProfile = AppRunner.start(SettingActivity.class, new Intent()); // its fetch fails
        noProfile.pivAccountSafe.performClick();
        assertNull(nextComponent(noProfile));
    }

    @Test
    public void nickChangeReachesServerAndComesBackAs5023() throws Exception {
        login();
        UserSettingActivity us = AppRunner.start(UserSettingActivity.class, new Intent());
        ServerRule.waitFor(() -> AppRunner.texts(us.pivName).contains("王小明"));
        us.pivNick.performClick();
        Intent toNick = shadowOf(us).getNextStartedActivity();
        NickSettingActivity nick = AppRunner.start(NickSettingActivity.class, toNick);
        nick.btnComplete.performClick();
        // An empty nick is rejected locally with a toast and no request is sent.
        assertEquals("昵称不能为空", toast());
        nick.editNick.setText("数学小达人");
        nick.btnComplete.performClick();
        ServerRule.waitFor(nick::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("数学小达人", user().nick);
        // Result code 5023 carries the new nick back. receiveResult delivers it by hand, because
        // the two screens were started separately and Robolectric does not route results between
        // them.
        assertEquals(5023, shadowOf(nick).getResultCode());
        shadowOf(us).receiveResult(toNick, 5023, shadowOf(nick).getResultIntent());
        assertTrue(AppRunner.texts(us.pivNick).contains("数学小达人"));
        us.finish();
        // UserSettingActivity passes the nick on to its own caller, also with code 5023, under the
        // extra nick.
        assertEquals(5023, shadowOf(us).getResultCode());
        assertEquals("数学小达人", shadowOf(us).getResultIntent().getStringExtra("nick"));
    }

    @Test
    public void nameGradeClassAndSubjectsAreSaved() throws Exception {
        login();
        synchronized (rule.server.state()) {
            // Preset subjects 1 and 2 make the subject screen open with Chinese and math selected.
            user().subjects = "1,2";
        }
        UserSettingActivity us = AppRunner.start(UserSettingActivity.class, new Intent());
        ServerRule.waitFor(() -> AppRunner.texts(us.pivGrades).contains("小三 2班"));
        us.pivName.performClick();
        NamesettingActivity name = next(us, NamesettingActivity.class);
        // Eleven characters is one over the 10-character limit, so the save is refused before
        // reaching the server.
        name.editName.setText("一二三四五六七八九十一");
        name.btnComplete.performClick();
        assertEquals("姓名不能超过10个字符", toast());
        name.editName.setText("王大明");
        name.btnComplete.performClick();
        ServerRule.waitFor(name::isFinishing);
        assertEquals("王大明", user().username);

        AppRunner.idle(100);
        us.pivGrades.performClick();
        GradeSettingActivity grade = next(us, GradeSettingActivity.class);
        // Grade row 4 then class row 2 are expected to be saved on the server as grade 1005 and
        // class 3. The class list appears only after a grade is picked.
        grade.listview.performItemClick(null, 4, 4);
        ServerRule.waitFor(() -> shows(grade, "选择班级"));
        grade.listview.performItemClick(null, 2, 2);
        ServerRule.waitFor(grade::isFinishing);
        assertEquals("1005", user().grade);
        assertEquals("3", user().classes);

        AppRunner.idle(100);
        us.pivSubject.performClick();
        SubjectSettingActivity subject = next(us, SubjectSettingActivity.class);
        assertTrue(subject.tvChinese.isSelected() && subject.tvMath.isSelected());
        // Starting from 1,2, tapping math clears subject 2 and tapping English adds subject 3, so
        // the saved value must be 1,3.
        subject.findViewById(R.id.tv_math).performClick();
        subject.findViewById(R.id.tv_english).performClick();
        subject.btnComplete.performClick();
        ServerRule.waitFor(subject::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("1,3", user().subjects);
    }

    /** Types into the one-line input of the latest dialog and taps 确定. */
    private static void enter(String text) {
        // Assumes the latest AlertDialog's custom view is the EditText itself. Any other view
        // makes the cast fail.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(text);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sexBirthdayEmailPlaceAndSchoolAreSaved() throws Exception {
        login();
        UserSettingActivity us = AppRunner.start(UserSettingActivity.class, new Intent());
        ServerRule.waitFor(() -> AppRunner.texts(us.pivName).contains("王小明"));
        us.pivSex.performClick();
        // Item 1 is the second choice in the sex list, expected to be 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ServerRule.waitFor(() -> AppRunner.texts(us.pivSex).contains("女"));
        us.pivBirthday.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 5 is June and the row must show 2015-06-01.
        date.updateDate(2015, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> AppRunner.texts(us.pivBirthday).contains("2015-06-01"));
        us.pivEmail.performClick();
        // An address without a top-level part must be rejected with a toast and never sent, so the
        // server's email stays null.
        enter("xiaoming@example");
        ServerRule.waitFor(() -> "邮箱格式不正确".equals(toast()));
        assertNull(user().email);
        // Lets the debounce re-enable task run before the email row is tapped again.
        AppRunner.idle(100);
        us.pivEmail.performClick();
        enter("xiaoming@example.com");
        ServerRule.waitFor(() -> AppRunner.texts(us.pivEmail).contains("xiaoming@example.com"));
        us.pivPlace.performClick();
        enter("上海市");
        ServerRule.waitFor(() -> AppRunner.texts(us.pivPlace).contains("上海市"));
        us.pivSchool.performClick();
        enter("实验小学");
        ServerRule.waitFor(() -> AppRunner.texts(us.pivSchool).contains("实验小学"));

        // A new screen loads everything from the server again, which proves the values were stored
        // there and not only shown locally.
        UserSettingActivity again = AppRunner.start(UserSettingActivity.class, new Intent());
        ServerRule.waitFor(() -> AppRunner.texts(again.pivSchool).contains("实验小学"));
        assertTrue(AppRunner.texts(again.pivSex).contains("女") && AppRunner.texts(again.pivBirthday).contains("2015-06-01")
                && AppRunner.texts(again.pivEmail).contains("xiaoming@example.com")
                && AppRunner.texts(again.pivPlace).contains("上海市"));
        ServerState.User me = user();
        assertEquals(Arrays.asList("女", "2015-06-01", "xiaoming@example.com", "上海市", "实验小学"),
                Arrays.asList(me.sex, me.birthday, me.email, me.place, me.school));
    }

    private static byte[] picture(int color) {
        // An 8x8 bitmap filled with one colour, compressed to PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Checks the centre pixel only. A one-colour source keeps that colour whatever scaling the
     * view applies. Reading real pixels needs the NATIVE graphics mode these tests use.
     */
    private static boolean shows(ImageView view, int color) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(4, 4) == color;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedIsUploadedAndShownHereAndOnTheMineTab() throws Exception {
        login();
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        MineFragment mine = mineTab(main);
        mine.ivAvatar.performClick();
        Intent toProfile = shadowOf(main).getNextStartedActivity();
        UserSettingActivity us = AppRunner.start(UserSettingActivity.class, toProfile);
        ServerRule.waitFor(() -> AppRunner.texts(us.pivName).contains("王小明"));
        us.layoutAvatar.performClick();
        Intent pick = shadowOf(us).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A cancelled pick must change nothing. The second pick below is the one that uploads.
        shadowOf(us).receiveResult(pick, Activity.RESULT_CANCELED, null);
        AppRunner.idle(100);
        us.layoutAvatar.performClick();
        pick = shadowOf(us).getNextStartedActivity();
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver serves the PNG bytes for this content URI when the app
        // opens it.
        shadowOf(us.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(picture(Color.RED)));
        shadowOf(us).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        ServerRule.waitFor(() -> shows(us.imageAvatar, Color.RED));
        synchronized (rule.server.state()) {
            assertEquals(1, rule.server.state().uploads.size());
            // Exactly one upload, stored under the same key the server saved as the user's avatar.
            assertTrue(rule.server.state().uploads.containsKey(user().avatar));
        }
        us.finish();
        // Code 5022 tells MainActivity the avatar changed, and the tab must then show the red
        // picture too.
        assertEquals(5022, shadowOf(us).getResultCode());
        shadowOf(main).receiveResult(toProfile, 5022, shadowOf(us).getResultIntent());
        ServerRule.waitFor(() -> shows(mine.ivAvatar, Color.RED));
    }

    @Test
    public void checkUpdateSaysLatestOrOffersTheNewVersion() throws Exception {
        login();
        SettingActivity s = openSettings();
        s.pivCheckUpdata.performClick();
        // The server's version at first is expected to match the app's, so the check reports the
        // app is up to date.
        ServerRule.waitFor(() -> "已是最新版本".equals(toast()));
        synchronized (rule.server.state()) {
            // A version of 2.10.0 against the app's 2.1.0 must be offered as newer.
            rule.server.state().config.app_version.put("version", "2.10.0");
            rule.server.state().config.app_version.put("url", "https://download.psmt.example/psmt-2.10.0.apk");
        }
        for (boolean browser : new boolean[]{true, false}) {
            // Browser pass: checking off, so the view intent resolves and starts. Second pass:
            // checking on, so no activity resolves and the app must show its fallback toast
            // instead.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(!browser);
            AppRunner.idle(100);
            s.pivCheckUpdata.performClick();
            ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(shows(offer, "发现新版本 V2.10.0") && shows(offer, "修复已知问题，提升播放稳定性。"));
            clickText(offer.getWindow().getDecorView(), "更新");
            // Tapping 更新 must close the offer dialog before the app tries to open the link.
            assertFalse(offer.isShowing());
            if (browser) {
                Intent open = shadowOf(s).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, open.getAction());
                assertEquals("https://download.psmt.example/psmt-2.10.0.apk", open.getDataString());
            } else {
                assertEquals("未检测到可打开下载地址的应用", toast());
            }
        }
    }

    @Test
    public void phoneChangeReachesServerAndOpenScreens() throws Exception {
        login();
        // Held now because user() looks up by PHONE, which no longer matches once the phone is
        // changed.
        ServerState.User me = user();
        SettingActivity s = openSettings();
        s.pivAccountSafe.performClick();
        AccountSafeActivity safe = next(s, AccountSafeActivity.class);
        // The middle four digits are masked, keeping the first three and last four digits.
        assertEquals("138****8000", safe.tvPhonenum.getText().toString());
        assertEquals("已绑定", safe.tvBind.getText().toString());
        safe.btnBind.performClick();
        PhoneSettingActivity ps = next(safe, PhoneSettingActivity.class);
        // Ten digits keep the bind button disabled. An eleven-digit number enables it.
        ps.editPhonenum.setText("1391234567");
        assertFalse(ps.btnBind.isEnabled());
        ps.editPhonenum.setText("13900139000");
        ps.btnSendsms.performClick();
        // A number already used by another account is refused, and the send button keeps its
        // original label.
        ServerRule.waitFor(() -> "该手机号已被其他账号使用".equals(toast()));
        assertEquals("发送验证码", ps.btnSendsms.getText().toString());
        ps.editPhonenum.setText("13912345678");
        assertTrue(ps.btnBind.isEnabled());
        ps.btnSendsms.performClick();
        ServerRule.waitFor(() -> "发送成功".equals(toast()));
        AppRunner.idle(1000);
        assertEquals("(60)秒后重发", ps.btnSendsms.getText().toString());
        // The server records the code it sent to the new number, and the test reads it back here.
        ps.editCaptcha.setText(rule.server.lastSmsCode("13912345678"));
        ps.btnBind.performClick();
        ServerRule.waitFor(ps::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("13912345678", me.phone);
        assertEquals("139****5678", safe.tvPhonenum.getText().toString());
        safe.btnBind.performClick();
        assertEquals("13912345678", shadowOf(safe).getNextStartedActivity().getStringExtra("oldPhone"));
        assertEquals("手机：13912345678", s.tvPhonenum.getText().toString());
        ServerRule.waitFor(() -> "13912345678".equals(s.userData.getPhone()));
        // A full lifecycle round shows the phone still reads correctly after the screen restarts
        // and resumes.
        settings.pause().stop().restart().start().resume();
        assertEquals("手机：13912345678", s.tvPhonenum.getText().toString());
    }

    @Test
    public void guestWithPlaceholderPhoneIsAskedToBindOne() throws Exception {
        // Logs in as a guest through a third-party login. The server gives such accounts a
        // placeholder phone starting with 160, which the app treats as unbound.
        String token = RetrofitClient.getAPIService().guestLogin("!", "test", 463, "at", "wx-9", "weixin_app")
                .execute().body().getData().getToken();
        RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
        data.setToken(token);
        TokenStore.getTokenStore().setRefreshTokenData(data);
        MineFragment mine = mineTab();
        ServerRule.waitFor(() -> mine.tvUserNick.getText().toString().startsWith("游客"));
        shadowOf(mine.getActivity()).clearNextStartedActivities();
        mine.rlCashBack.performClick();
        Intent bind = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(PhoneSettingActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getStringExtra("oldPhone").startsWith("160"));
        // Waits until MainActivity holds the profile, then drops the cached copy. The test expects
        // the second tap to start a screen with jump_type shareRebates instead of the bind screen.
        ServerRule.waitFor(() -> ((MainActivity) mine.getActivity()).personal != null); // stored by both
        SpUtils.put(mine.getActivity(), "USER_DATA", null);
        mine.rlCashBack.performClick();
        assertEquals("shareRebates", shadowOf(mine.getActivity()).getNextStartedActivity().getStringExtra("jump_type"));
        SettingActivity s = openSettings();
        s.pivAccountSafe.performClick();
        AccountSafeActivity safe = next(s, AccountSafeActivity.class);
        // The placeholder phone must read as unbound on the account screen, with a button to bind
        // one.
        assertEquals("未绑定", safe.tvBind.getText().toString());
        assertEquals("绑定手机", safe.btnBind.getText().toString());
    }

    @Test
    public void passwordChecksThenServerChange() throws Exception {
        login();
        AccountSafeActivity safe = AppRunner.start(AccountSafeActivity.class, new Intent().putExtra("phoneNum", PHONE));
        safe.layoutChangepasw.performClick();
        PassWordSetting pw = next(safe, PassWordSetting.class);
        pw.editOldpassword.setText("123456");
        // With only the old password filled, the empty new fields are rejected locally.
        pw.btnSure.performClick();
        assertEquals("输入内容不能为空", toast());
        pw.editNewpassword.setText("abcdef1");
        pw.editSurepassword.setText("abcdef2");
        pw.btnSure.performClick();
        assertEquals("两次输入的密码不一致", toast());
        // A wrong old password is refused by the server, and the button stays clickable so the
        // user can retry.
        pw.editOldpassword.setText("000000");
        pw.editSurepassword.setText("abcdef1");
        pw.btnSure.performClick();
        ServerRule.waitFor(() -> "原密码错误".equals(toast()));
        assertTrue(pw.btnSure.isClickable());
        pw.editOldpassword.setText("123456");
        pw.btnSure.performClick();
        ServerRule.waitFor(pw::isFinishing);
        assertEquals("密码修改成功", toast());
        // The server must now hold the new password.
        assertEquals("abcdef1", user().password);
    }

    @Test
    public void aboutShowsVersionPoliciesAndCallsAfterPermission() throws Exception {
        login();
        SettingActivity s = openSettings();
        s.pivAbout.performClick();
        AboutCJKTActivity about = next(s, AboutCJKTActivity.class);
        assertEquals(about.getString(R.string.app_name) + "2.1.0", about.tvVersion.getText().toString());
        about.pivUseraggrement.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("jump_url").startsWith("https://"));
        about.pivAgreement.performClick();
        assertEquals(UseAgreementActivity.class.getName(), nextComponent(about));

        String[] call = {"android.permission.CALL_PHONE"};
        // Denying CALL_PHONE makes the dial option ask for it with request code 10. A denied
        // result must show a notice dialog instead of calling.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(call);
        about.pivPhone.performClick();
        clickText(about.dialog.getWindow().getDecorView(), "拨打客服电话");
        assertEquals(10, shadowOf(about).getLastRequestedPermission().requestCode);
        about.onRequestPermissionsResult(10, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shows(ShadowDialog.getLatestDialog(), "温馨提示"));
        shadowOf(about).clearNextStartedActivities();

        about.pivPhone.performClick();
        clickText(about.dialog.getWindow().getDecorView(), "拨打客服电话");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        // Once granted, the same result callback must start ACTION_CALL to the support number.
        about.onRequestPermissionsResult(10, call, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + about.getString(R.string.cjkt_phone), dial.getData().toString());
    }

    @Test
    public void aboutCopiesQqGroupAndEmailWithoutTheirApps() throws Exception {
        // No login is needed, since the about screen makes no server calls in this flow.
        AboutCJKTActivity about = AppRunner.start(AboutCJKTActivity.class, new Intent());
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        about.pivQQqun.performClick();
        // No app handles the QQ link, so the group number is copied to the clipboard and a toast
        // says so.
        assertEquals("QQ应用未安装，QQ群号已复制到剪贴板", toast());
        assertEquals(about.getString(R.string.cjkt_qq_qun), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // With activity checking on, the mail intent cannot resolve either, so the address is
        // copied as well.
        shadowOf(about.getApplication()).checkActivities(true);
        about.pivEmail.performClick();
        assertEquals("邮箱应用未安装,邮箱地址已复制到剪贴板", toast());
        assertEquals(about.getString(R.string.cjkt_email), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void downloadPathChoiceIsStored() throws Exception {
        login();
        SettingActivity s = openSettings();
        s.pivDirStore.performClick();
        SetDownloadPathActivity dp = next(s, SetDownloadPathActivity.class);
        // Picks the last storage entry, and its path must be written to DOWNLOAD_PATH right away.
        int last = dp.storageList.size() - 1;
        String path = dp.storageList.get(last).getStoragePath();
        dp.listViewStorage.performItemClick(null, last, last);
        assertEquals(path, SpUtils.getString(dp, "DOWNLOAD_PATH"));
    }

    @Test
    public void findMoreListsAppsAndOpensLink() throws Exception {
        login();
        FindMoreActivity fm = AppRunner.start(FindMoreActivity.class, new Intent());
        // The server lists two apps. Row 1 must open its link in a view intent.
        ServerRule.waitFor(() -> fm.adapter.getItemCount() == 2);
        AppRunner.idle(100);
        assertTrue(shows(fm, "口算练习"));
        fm.rvOtherApp.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(fm).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.example.com/apps/tingxie", open.getDataString());
    }

    @Test
    public void ondemandVideoPlaysOnWifiAndAsksOnMobileData() throws Exception {
        login();
        MyOndemandListActivity od = AppRunner.start(MyOndemandListActivity.class, new Intent());
        ServerRule.waitFor(() -> od.adapter.getCount() == 1);
        // On Wi-Fi the video starts at once, with vid 402 from the server's on-demand list.
        network(ConnectivityManager.TYPE_WIFI);
        od.lvOndemand.performItemClick(null, 0, 0);
        Intent play = shadowOf(od).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("402", play.getStringExtra("vid"));

        // With no active network, the tap only shows a toast.
        shadowOf((ConnectivityManager) od.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        od.lvOndemand.performItemClick(null, 0, 0);
        assertEquals("无网络连接", toast());
        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data with the data switch off, the app must ask first and start nothing. 前往设置
        // leads to the settings screen.
        SpUtils.putBoolean(od, "CARD_NET_SWITCH", false);
        od.lvOndemand.performItemClick(null, 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask, "当前无wifi，是否允许用流量播放"));
        assertNull(shadowOf(od).getNextStartedActivity());
        clickText(ask.getWindow().getDecorView(), "前往设置");
        assertEquals(SettingActivity.class.getName(), nextComponent(od));
    }

    /**
     * Linear search under the state lock. Returns null for an unknown id, and callers reading read
     * or deleted then throw a NullPointerException.
     */
    private ServerState.Message message(String id) {
        synchronized (rule.server.state()) {
            for (ServerState.Message m : rule.server.state().messages) {
                if (m.id.equals(id)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static <T> T holder(RecyclerView rv, int position, Class<T> type) {
        // Running the looper first lets the RecyclerView lay out rows.
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        AppRunner.idle(100);
        return type.cast(rv.findViewHolderForAdapterPosition(position));
    }

    /** MessageActivity as the home tab's 消息 opens it. */
    private MessageActivity messages() throws Exception {
        login();
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.tv_message).performClick();
        return next(main, MessageActivity.class);
    }

    @Test
    public void remindersAreReadAndDeletedOnTheServer() throws Exception {
        MessageActivity m = messages();
        // Rows 0 and 1 are the ads and order-message entries, so reminders start at row 2. Row 2
        // is reminders.get(0) and row 3 is reminders.get(1).
        ServerRule.waitFor(() -> m.adapter.getItemCount() > 3);
        int count = m.adapter.getItemCount();
        List<SuperRemindBean> reminders = m.messageData.getSuperRemindBean();
        String first = reminders.get(0).getId(), second = reminders.get(1).getId();
        assertTrue(shows(m, "暑期思维训练营开课啦"));
        // Opening a reminder must start the detail screen with its text and also mark it read on
        // the server.
        holder(m.rvMessage, 2, RvMessageAdapter.ViewHolderWithMenu.class).contentView.performClick();
        Intent detail = shadowOf(m).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(reminders.get(0).getMessage(), detail.getStringExtra("message"));
        ServerRule.waitFor(() -> message(first).read);
        // The swipe menu's negative button deletes the reminder. The list shrinks by one and the
        // server flags it deleted.
        holder(m.rvMessage, 3, RvMessageAdapter.ViewHolderWithMenu.class).negative.performClick();
        ServerRule.waitFor(() -> m.adapter.getItemCount() == count - 1);
        assertEquals("删除成功", toast());
        assertTrue(message(second).deleted);
    }

    @Test
    public void orderMessagesAreReadAndOpenTheirDetail() throws Exception {
        MessageActivity m = messages();
        ServerRule.waitFor(() -> m.adapter.getItemCount() > 2);
        holder(m.rvMessage, 1, RvMessageAdapter.CommonViewHolder.class).contentView.performClick();
        OrderMessageActivity om = next(m, OrderMessageActivity.class);
        ServerRule.waitFor(() -> om.adapter.getItemCount() > 0);
        int unread = 0;
        // Finds the first order message with status 0, which the test treats as unread. If there
        // is none, the loop runs past the end and get throws.
        while (!"0".equals(om.messages.get(unread).getStatus())) {
            unread++;
        }
        String id = om.messages.get(unread).getId();
        // The row's positive button marks that message read on the server.
        holder(om.rvOrderMessage, unread, RvOrderMessageAdapter.MyViewHolder.class).positive.performClick();
        ServerRule.waitFor(() -> message(id).read);
        holder(om.rvOrderMessage, 0, RvOrderMessageAdapter.MyViewHolder.class).contentView.performClick();
        MessageDetailActivity detail = next(om, MessageDetailActivity.class);
        assertEquals("订单消息", detail.tvTitle.getText().toString());
        assertEquals(om.messages.get(0).getMessage(), detail.tvContent.getText().toString());
        assertEquals(View.VISIBLE, detail.tvOrder.getVisibility());
    }

    /** A row's title shows whole, and the start of its text, beside the time and the two buttons. */
    private static void readable(TextView title, TextView text) {
        // The title must fit on one line, and the text's first four characters must fit the width
        // the row leaves it. Measuring real text needs the NATIVE graphics mode.
        assertEquals(1, title.getLineCount());
        assertTrue(title.getWidth() >= title.getPaint().measureText(title.getText().toString()));
        assertTrue(text.getWidth() >= text.getPaint().measureText(text.getText().toString(), 0, 4));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void messageRowsShowTitleAndText() throws Exception {
        MessageActivity m = messages();
        ServerRule.waitFor(() -> m.adapter.getItemCount() > 3);
        RvMessageAdapter.ViewHolderWithMenu reminder = holder(m.rvMessage, 2, RvMessageAdapter.ViewHolderWithMenu.class);
        readable(reminder.tvTitle, reminder.tvDesc);
        holder(m.rvMessage, 1, RvMessageAdapter.CommonViewHolder.class).contentView.performClick();
        OrderMessageActivity om = next(m, OrderMessageActivity.class);
        ServerRule.waitFor(() -> om.adapter.getItemCount() > 0);
        RvOrderMessageAdapter.MyViewHolder order = holder(om.rvOrderMessage, 0, RvOrderMessageAdapter.MyViewHolder.class);
        readable(order.tvTitle, order.tvDesc);
    }

    @Test
    public void adsRowOpensItsPage() throws Exception {
        MessageActivity m = messages();
        ServerRule.waitFor(() -> m.adapter.getItemCount() > 2);
        holder(m.rvMessage, 0, RvMessageAdapter.CommonViewHolder.class).contentView.performClick();
        AdsActivity ads = next(m, AdsActivity.class);
        ServerRule.waitFor(() -> ads.rvAds.getAdapter().getItemCount() > 0);
        View row = holder(ads.rvAds, 0, RecyclerView.ViewHolder.class).itemView;
        // Taps the ads row, which must open WebDisActivity with the activity page's URL as
        // jump_url.
        AppRunner.tapRow(ads.rvAds, row);
        Intent web = shadowOf(ads).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/activity/summer", web.getStringExtra("jump_url"));
    }

    @Test
    public void feedbackListsMineWithRepliesAndPictures() throws Exception {
        login();
        MineFragment mine = mineTab();
        mine.getView().findViewById(R.id.tv_my_feedback).performClick();
        FeedbackActivity fb = next(mine.getActivity(), FeedbackActivity.class);
        // The server holds three feedback entries for this user, one of them with a reply.
        ServerRule.waitFor(() -> fb.adapter.getItemCount() == 3);
        AppRunner.idle(100);
        assertTrue(shows(fb, "已补充了更详细的解析，谢谢反馈！"));
        // Tapping a row's second picture opens the photo pager at index 1, the second picture.
        holder(fb.rvFeedback, 1, RvFeedbackAdapter.FeedbackViewHolder.class).iv2.performClick();
        assertEquals(View.VISIBLE, fb.vpPhotos.getVisibility());
        assertEquals(1, fb.vpPhotos.getCurrentItem());
    }
}
