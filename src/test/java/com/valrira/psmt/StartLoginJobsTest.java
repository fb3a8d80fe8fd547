/*
 * Drives the app's start and login screens end to end under Robolectric against the stub server
 * that ServerRule holds, checking both what the screens show (started activities, toasts, dialogs,
 * button states) and what the server recorded. Each test launches or starts a screen through
 * AppRunner, moves the scheduler on with settle or idle, and follows the chain of started screens
 * with AppRunner.next. Server replies arrive asynchronously, so results are awaited by polling
 * with ServerRule.waitFor. Helpers build the answers that WeChat, QQ and Weibo would send back,
 * and read SMS codes and users directly from the server state, holding that state's lock as every
 * other read here does.
 */
package com.valrira.psmt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valrira.psmt.activity.APPShareActivity;
import com.valrira.psmt.activity.BindAccountActivity;
import com.valrira.psmt.activity.BindAccoutOrNotActivity;
import com.valrira.psmt.activity.GetPasswordBackActivity;
import com.valrira.psmt.activity.GuideActivity;
import com.valrira.psmt.activity.GuideAdsActivity;
import com.valrira.psmt.activity.LoginActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.OneClickLoginActivity;
import com.valrira.psmt.activity.RegisterActivity;
import com.valrira.psmt.activity.RestPasswordActivity;
import com.valrira.psmt.activity.SplashActivity;
import com.valrira.psmt.activity.UserSettingActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.fragment.HaveAccountBindFragment;
import com.valrira.psmt.fragment.MineFragment;
import com.valrira.psmt.fragment.NoAccountBindFragment;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;
import com.valrira.psmthinking.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.ServerState;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and login: the launcher start, the returning start, the guide, SMS login/registration,
 * the password reset, the third-party bind screens and the home screen's back/tab handling.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * A phone the tests treat as unknown to the server, so logging in with it registers a new user
     * and asking to reset its password gets the unregistered reply.
     */
    private static final String NEW_PHONE = "13512345678";
    /**
     * A phone the server already holds as a user. It is used by the returning-start, reset and
     * binding flows, and returningUserGoesToMainWithStreakDialog expects its streak to be above
     * one.
     */
    private static final String SEED_PHONE = "13800138000";

    /**
     * Only the most recent toast is compared, so each check must follow the action that raised it
     * before another toast replaces it; the double-back test resets toasts so that two identical
     * texts can be told apart.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * setText fires the view's text watchers, which is how the screens enable or disable their
     * buttons as input changes, as the partial-code checks below rely on.
     */
    private static void type(TextView view, String text) {
        view.setText(text);
    }

    /** Waits until the screen asks for another one, then starts it. */
    private static Activity awaitNext(final Activity from) throws Exception {
        // The reply that makes the screen start the next one arrives asynchronously, so calling
        // AppRunner.next before that start is recorded would find nothing to start.
        ServerRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppRunner.next(from);
    }

    private String awaitSms(final String phone) throws Exception {
        // The screens send the SMS request without blocking, so a read straight away could find no
        // code yet; after the wait the code is read a second time and returned.
        ServerRule.waitFor(() -> rule.server.lastSmsCode(phone) != null);
        return rule.server.lastSmsCode(phone);
    }

    private ServerState.User user(String phone) {
        // Locks the shared server state, as every other read in this class does, so the lookup
        // cannot interleave with updates the server makes while handling requests.
        synchronized (rule.server.state()) {
            return rule.server.state().userByPhone(phone);
        }
    }

    private static Intent thirdParty(Class<?> screen) {
        // As a WeChat login answer would open it (state "weixin_app", see OneClickLoginActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // These three extras are what the bind screens read. Callers may override one afterwards,
        // as the guest case does with openid, because a later putExtra with the same key replaces
        // the value.
        intent.putExtra("openid", "wx-open-1");
        intent.putExtra("type", "weixin_app");
        intent.putExtra("access_token", "wx-access-1");
        return intent;
    }

    /** The intent WeChat sends back for a login request of this state: opensdk's own sender, plus WeChat's token. */
    private static Intent wechatAnswer(int errCode, String code, String state) {
        // errCode carries the outcome, code is the authorization code the server exchanges, and
        // state is echoed back so the entry screen can tell a login (weixin_app) from a profile
        // bind (STATE_BIND).
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        // The args address the response to this app's own package, so send records an activity
        // start that the application's shadow can hand back below.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // If send fails there is no recorded start to take, so the test fails here instead of with
        // a null intent on the next line.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // getNextStartedActivity consumes the recorded start, so it cannot be mistaken later for a
        // start made by a screen; the token extra is then added to the same intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void firstStartFromLauncherShowsTermsThenAdsThenGuide() throws Exception {
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.tv_confirm).performClick();
        // Agreeing is saved under this key; the later tests set the same key up front so that the
        // terms dialog is skipped.
        assertTrue(SpUtils.getBoolean(splash, "IS_SPLASH_USERAGREEMENT_AGREEED"));
        AppRunner.settle(2000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppRunner.settle(700);
        Activity ads = AppRunner.next(splash);
        assertTrue(ads instanceof GuideAdsActivity);
        // The splash finishes once it hands over, so it cannot be returned to from the ads screen.
        assertTrue(splash.isFinishing());
        AppRunner.settle(3100);
        assertTrue(AppRunner.next(ads) instanceof GuideActivity);
    }

    @Test
    public void decliningTermsTwiceExitsTheApp() throws Exception {
        Activity splash = AppRunner.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(refuse.getWindow().getDecorView()).contains("您需要同意用户协议与隐私政策才能继续使用本应用。"));
        refuse.findViewById(R.id.tv_confirm).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Even 3000 ms after the exit nothing has been started, so the splash's delayed hand-over
        // does not fire once it is finishing.
        AppRunner.settle(3000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(SpUtils.getBoolean(splash, "IS_SPLASH_USERAGREEMENT_AGREEED"));
    }

    @Test
    public void deniedPermissionsStillLeadOn() throws Exception {
        Activity splash = AppRunner.launch();
        // Permissions are denied before the terms are accepted, because accepting them is what
        // makes the splash ask for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppRunner.PERMISSIONS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Robolectric records the request but does not answer it, so the test delivers one
        // PERMISSION_DENIED for each requested permission, keeping both arrays the same length.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The same 2700 ms as the first-start test: the denial does not stop the hand-over to the
        // ads screen.
        AppRunner.settle(2700);
        assertTrue(AppRunner.next(splash) instanceof GuideAdsActivity);
    }

    @Test
    public void storedTokenUnknownToServerLeadsToLogin() throws Exception {
        // The token is stored locally first, and the stub server is then asked directly to check
        // it, so the 401 seen later is shown to come from this token and not from some other
        // failure.
        RefreshTokenData stale = new RefreshTokenData();
        stale.setToken("expired-token");
        TokenStore.getTokenStore().setRefreshTokenData(stale);
        assertEquals(401, RetrofitClient.getAPIService().getVerifyToken().execute().code());
        // Both flags are set so the launch skips the terms dialog and the guide, and goes straight
        // to the token check.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        Activity splash = AppRunner.launch();
        // The splash records the server's answer in its bundle, and that code is passed on to the
        // ads screen, which routes to the login screen and not to MainActivity.
        ServerRule.waitFor(() -> ((SplashActivity) splash).bundle.containsKey("loginCode"));   // the token check answered
        AppRunner.settle(2700);
        Activity ads = AppRunner.next(splash);
        assertEquals(401, ads.getIntent().getIntExtra("loginCode", 0));
        AppRunner.settle(3100);
        assertEquals(OneClickLoginActivity.class, AppRunner.next(ads).getClass());
    }

    @Test
    public void returningUserGoesToMainWithStreakDialog() throws Exception {
        // The server accepts this stored login, so the splash's token check passes and the ads
        // screen leads on to MainActivity.
        rule.login(SEED_PHONE);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_SPLASH_USERAGREEMENT_AGREEED", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        Activity splash = AppRunner.launch();
        // With the agreement flag already set, no terms dialog is shown on launch.
        assertNull(ShadowDialog.getLatestDialog());
        ServerRule.waitFor(() -> ((SplashActivity) splash).bundle.containsKey("loginCode"));   // the token check answered
        AppRunner.settle(2700);
        Activity ads = AppRunner.next(splash);
        assertTrue(ads instanceof GuideAdsActivity);
        AppRunner.settle(3100);
        Activity main = AppRunner.next(ads);
        assertTrue(main instanceof MainActivity);
        ServerState.User u = user(SEED_PHONE);
        View tip = ((MainActivity) main).loginTipDialog.getWindow().getDecorView();
        // The tip dialog shows exactly the streak and the last award that the server holds for
        // this user.
        assertEquals(String.valueOf(u.streak), ((TextView) tip.findViewById(R.id.tv_days)).getText().toString());
        assertEquals(String.valueOf(u.last_award), ((TextView) tip.findViewById(R.id.tv_cridits)).getText().toString());
        // A streak above one shows that the seeded user's history reached the dialog, since a
        // first login would give the first day.
        assertTrue(u.streak > 1);
        // 3600 ms on the scheduler is enough for the tip to close itself without a tap.
        AppRunner.idle(3600);
        assertFalse(((MainActivity) main).loginTipDialog.isShowing());
        // Once a day: the same start again shows no tip.
        assertNull(AppRunner.start(MainActivity.class, main.getIntent()).loginTipDialog);
    }

    @Test
    public void guideLoginButtonAndSwipePastLastPageOpenOneClickLogin() throws Exception {
        // Tapping the guide's login button both opens the login screen and marks the first run as
        // done, so the next start skips the guide.
        GuideActivity guide = AppRunner.start(GuideActivity.class, new Intent());
        guide.findViewById(R.id.tv_login).performClick();
        assertEquals(OneClickLoginActivity.class, AppRunner.next(guide).getClass());
        assertTrue(SpUtils.getBoolean(guide, "IS_NOT_FIRST_RUN"));

        GuideActivity again = AppRunner.start(GuideActivity.class, new Intent());
        // Index 3 is taken as the last page. Arriving there without animation starts nothing; only
        // a drag past it does.
        again.viewPagerGuide.setCurrentItem(3, false);
        assertNull(shadowOf(again).peekNextStartedActivity());
        again.viewPagerGuide.beginFakeDrag();
        // A negative drag pulls toward a following page, and with none left the guide opens login
        // and finishes itself.
        again.viewPagerGuide.fakeDragBy(-100);
        again.viewPagerGuide.endFakeDrag();
        AppRunner.idle(500);
        assertEquals(OneClickLoginActivity.class, AppRunner.next(again).getClass());
        assertTrue(again.isFinishing());
    }

    @Test
    public void smsLoginRegistersNewPhoneAndOpensMain() throws Exception {
        // The agreement box has to be checked before the login button opens the registration
        // screen for the typed phone.
        OneClickLoginActivity login = AppRunner.start(OneClickLoginActivity.class, new Intent());
        type(login.etPhone, NEW_PHONE);
        login.cbAgreement.setChecked(true);
        login.tvLogin.performClick();
        RegisterActivity register = (RegisterActivity) AppRunner.next(login);
        assertEquals(NEW_PHONE, register.tvPhoneNumber.getText().toString());
        // The registration screen asks for a code as soon as it opens, which is why no send button
        // is tapped before reading it.
        String code = awaitSms(NEW_PHONE);
        ServerRule.waitFor(() -> "60秒后重新获取".equals(register.btnSendsms.getText().toString()));
        // While the 60-second countdown runs, the send button cannot be tapped and registering
        // stays disabled until a full code has been typed.
        assertFalse(register.btnSendsms.isClickable() || register.tvRegister.isEnabled());
        // Worked example: a three-character prefix of the code keeps the button disabled, and
        // typing the whole code enables it.
        type(register.vbVerification.getEditText(), code.substring(0, 3));
        assertFalse(register.tvRegister.isEnabled());
        type(register.vbVerification.getEditText(), code);
        assertTrue(register.tvRegister.isEnabled());
        register.tvRegister.performClick();
        Activity main = awaitNext(register);
        assertTrue(main instanceof MainActivity);
        assertTrue(toast().startsWith("登录成功,+"));
        ServerState.User u = user(NEW_PHONE);
        assertNotNull(u);
        synchronized (rule.server.state()) {
            // The token the app stored locally is the one the server issued to the newly
            // registered user.
            assertEquals(u, rule.server.state().userByToken(TokenStore.getTokenStore().getToken()));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // new-user coupon dialog
    }

    @Test
    public void smsLoginWithWrongCodeFails() throws Exception {
        Intent intent = new Intent().putExtra("account", SEED_PHONE);
        RegisterActivity register = AppRunner.start(RegisterActivity.class, intent);
        String code = awaitSms(SEED_PHONE);
        // Picks a four-character code that is sure to differ from the real one: "1111" when the
        // server sent "0000", otherwise "0000".
        type(register.vbVerification.getEditText(), code.equals("0000") ? "1111" : "0000");
        register.tvRegister.performClick();
        ServerRule.waitFor(() -> "验证码错误或已失效".equals(toast()));
        // After the failure the button shows its normal register label again, and no token has
        // been stored.
        assertEquals("注册", register.tvRegister.getText().toString());
        assertNull(shadowOf(register).peekNextStartedActivity());
        assertNull(TokenStore.getTokenStore().getToken());
    }

    @Test
    public void forgotPasswordResetsPasswordOnServer() throws Exception {
        OneClickLoginActivity login = AppRunner.start(OneClickLoginActivity.class, new Intent());
        // The phone typed on the login screen is carried over to the reset screen, which requests
        // a code for it on opening.
        type(login.etPhone, SEED_PHONE);
        login.findViewById(R.id.tv_forget_password).performClick();
        GetPasswordBackActivity back = (GetPasswordBackActivity) AppRunner.next(login);
        assertEquals(SEED_PHONE, back.tvPhoneNumber.getText().toString());
        String code = awaitSms(SEED_PHONE);
        // A two-character prefix keeps the next step disabled; the whole code enables it.
        type(back.vbVerification.getEditText(), code.substring(0, 2));
        assertFalse(back.tvNextStep.isEnabled());
        type(back.vbVerification.getEditText(), code);
        assertTrue(back.tvNextStep.isEnabled());
        back.tvNextStep.performClick();
        RestPasswordActivity reset = (RestPasswordActivity) awaitNext(back);

        // The checks run in order: length first (three characters is below six), then whether the
        // two entries match, and only then the server call.
        type(reset.etPassword, "123");
        reset.tvReset.performClick();
        assertEquals("密码须为6-16位，且不能含有空格", toast());
        type(reset.etPassword, "newpass1");
        type(reset.etPasswordSure, "newpass2");
        reset.tvReset.performClick();
        assertEquals("两次输入的密码不一致", toast());
        type(reset.etPasswordSure, "newpass1");
        reset.tvReset.performClick();
        assertEquals(LoginActivity.class, awaitNext(reset).getClass());
        assertEquals("密码重置成功", toast());
        // The server now holds the new password, and the app has moved on to the password login
        // screen.
        assertEquals("newpass1", user(SEED_PHONE).password);
    }

    @Test
    public void forgotPasswordForUnknownPhoneOffersResendAtOnce() throws Exception {
        Intent intent = new Intent().putExtra("account", NEW_PHONE);
        GetPasswordBackActivity back = AppRunner.start(GetPasswordBackActivity.class, intent);
        // For a phone the server does not know, no countdown starts: the send button offers a
        // resend straight away and can be tapped.
        ServerRule.waitFor(() -> "该手机号未注册".equals(toast()));
        assertEquals("重新获取", back.btnSendsms.getText().toString());
        assertTrue(back.btnSendsms.isClickable());
    }

    @Test
    public void wechatAnswerBindsPhoneOrLogsInAsGuest() throws Exception {
        // The entry screen turns a successful login answer into the bind screen and finishes
        // itself.
        Activity entry = AppRunner.start(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-1", "weixin_app"));
        BindAccoutOrNotActivity bind = (BindAccoutOrNotActivity) awaitNext(entry);
        assertTrue(entry.isFinishing());
        String openId = bind.getIntent().getStringExtra("openid");
        assertNotNull(bind.getIntent().getStringExtra("access_token"));
        // Seven digits keep the bind button disabled, while a full eleven-digit phone enables it.
        type(bind.etPhone, "1380013");
        assertFalse(bind.tvBind.isEnabled());
        type(bind.etPhone, SEED_PHONE);
        assertTrue(bind.tvBind.isEnabled());
        bind.tvSms.performClick();
        type(bind.etSms, awaitSms(SEED_PHONE));
        bind.tvBind.performClick();
        Activity main = awaitNext(bind);
        assertTrue(main instanceof MainActivity);
        // newUser is false here because the phone belongs to an existing account.
        assertFalse(main.getIntent().getBooleanExtra("newUser", true));
        // The loading dialog has been dismissed before the screen moved on.
        assertFalse(bind.mLoadingDialog.isShowing());
        assertTrue(bind.isFinishing());
        // The server stores each binding as "type:openid".
        assertTrue(user(SEED_PHONE).bindings.contains("weixin_app:" + openId));

        // A second, different openid, so this account has no phone bound yet.
        Intent other = thirdParty(BindAccoutOrNotActivity.class).putExtra("openid", "wx-open-2");
        BindAccoutOrNotActivity skip = AppRunner.start(BindAccoutOrNotActivity.class, other);
        // Skipping the phone bind still signs in: the server creates a guest user that carries the
        // binding, and the app stores that user's token.
        skip.findViewById(R.id.iv_cancel).performClick();
        assertTrue(awaitNext(skip) instanceof MainActivity);
        assertTrue(skip.isFinishing());
        synchronized (rule.server.state()) {
            ServerState.User guest = rule.server.state().userByToken(TokenStore.getTokenStore().getToken());
            assertTrue(guest.guest && guest.bindings.contains("weixin_app:wx-open-2"));
        }
    }

    @Test
    public void cancelledWechatLoginSaysSoAndCloses() throws Exception {
        Activity entry = AppRunner.start(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null, "weixin_app"));
        assertEquals("微信登录已取消", toast());
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).peekNextStartedActivity());
    }

    private static <T extends Fragment> T tab(BindAccountActivity activity, Class<T> type) {
        // Returns the first attached fragment of the requested class, and fails the test if that
        // tab is not attached yet, which is why the no-account test idles after switching pages.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void install(String packageName) {
        // A bare PackageInfo is enough for the package manager to report the client as installed;
        // the profile test leaves WeChat uninstalled to get the install prompt.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The login screen's QQ button with QQ installed, answered by the QQ client with this result. */
    private static OneClickLoginActivity qqLogin(int result, Intent answer) {
        install("com.tencent.mobileqq");
        OneClickLoginActivity login = AppRunner.start(OneClickLoginActivity.class, new Intent());
        // The agreement box is checked, and the third-party row is tapped before the QQ icon.
        login.cbAgreement.setChecked(true);
        login.llCooperateClick.performClick();
        login.ivQQ.performClick();
        Intent ask = shadowOf(login).getNextStartedActivity();
        // The login request is addressed to the QQ client's package.
        assertEquals("com.tencent.mobileqq", ask.getPackage());
        // receiveResult hands the answer back with the same intent that was started, and the short
        // idle lets the screen process it before the caller checks.
        shadowOf(login).receiveResult(ask, result, answer);
        AppRunner.idle(100);
        return login;
    }

    /** QQ's login answer opens the account binding as a QQ login. */
    private static BindAccountActivity qqBind() throws Exception {
        // The answer carries the openid and access token that the bind screen receives, marked
        // with type qq_app.
        Intent answer = new Intent().putExtra("openid", "qq-open-1").putExtra("access_token", "qq-access-1");
        BindAccountActivity bind = (BindAccountActivity) AppRunner.next(qqLogin(Activity.RESULT_OK, answer));
        assertEquals("qq_app", bind.getIntent().getStringExtra("type"));
        return bind;
    }

    /** Taps a bind button and answers the client the screen started with this result. */
    private static void answerBind(UserSettingActivity us, View button, String client, int result, Intent answer) {
        // The idle lets earlier work settle before the tap, and taking the started intent consumes
        // it, so the next call sees only its own request.
        AppRunner.idle(100);
        button.performClick();
        Intent ask = shadowOf(us).getNextStartedActivity();
        assertEquals(client, ask.getPackage());
        shadowOf(us).receiveResult(ask, result, answer);
    }

    @Test
    public void profileBindsQqWeiboAndWechatToTheAccount() throws Exception {
        rule.login(SEED_PHONE);
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        UserSettingActivity us = AppRunner.start(UserSettingActivity.class, new Intent());
        // Waits until the profile has loaded and the QQ row shows the unbound label, so the rows
        // react to taps.
        ServerRule.waitFor(() -> us.personal != null && "绑定".equals(us.btnBindQq.getText().toString()));
        // Tapping the Weibo row itself also starts the Weibo client; a cancelled answer gives a
        // toast and binds nothing.
        answerBind(us, us.layoutWeibo, "com.sina.weibo", Activity.RESULT_CANCELED, null);
        assertEquals("微博授权已取消", toast());
        assertTrue(user(SEED_PHONE).bindings.isEmpty());
        answerBind(us, us.btnBindWeibo, "com.sina.weibo", Activity.RESULT_OK,
                new Intent().putExtra("uid", "wb-1").putExtra("access_token", "wb-access-1"));
        ServerRule.waitFor(() -> "已绑定".equals(us.btnBindWeibo.getText().toString()));
        answerBind(us, us.btnBindQq, "com.tencent.mobileqq", Activity.RESULT_OK,
                new Intent().putExtra("openid", "qq-open-1").putExtra("access_token", "qq-access-1"));
        ServerRule.waitFor(() -> "已绑定".equals(us.btnBindQq.getText().toString()));
        assertEquals("绑定成功", toast());
        AppRunner.idle(100);
        us.btnBindWechat.performClick();
        // With WeChat not installed the button only shows the install prompt, so the test sends
        // WeChat's answer itself with the bind state.
        assertEquals("请先安装微信应用", toast());
        Activity entry = AppRunner.start(WXEntryActivity.class,
                wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-2", WXEntryActivity.STATE_BIND));
        // A bind answer finishes the entry screen without starting any other screen.
        ServerRule.waitFor(entry::isFinishing);
        assertNull(shadowOf(entry).peekNextStartedActivity());

        UserSettingActivity again = AppRunner.start(UserSettingActivity.class, new Intent());
        ServerRule.waitFor(() -> "已绑定".equals(again.btnBindWechat.getText().toString()));
        assertEquals("已绑定", again.btnBindQq.getText().toString());
        assertEquals("已绑定", again.btnBindWeibo.getText().toString());
        again.layoutQq.performClick();
        // Once QQ is bound, tapping its row starts no client.
        assertNull(shadowOf(again).peekNextStartedActivity());
        ServerState.User me = user(SEED_PHONE);
        assertTrue(me.bindings.containsAll(Arrays.asList("weibo_app:wb-1", "qq_app:qq-open-1")));
        // Three bindings: Weibo and QQ as listed, plus the WeChat one made through the entry
        // screen.
        assertEquals(3, me.bindings.size());
    }

    @Test
    public void cancelledQQLoginSaysSo() throws Exception {
        OneClickLoginActivity login = qqLogin(Activity.RESULT_CANCELED, null);
        assertEquals("QQ登录已取消", toast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void noAccountTabChecksInputThenRegistersAndBinds() throws Exception {
        BindAccountActivity bind = qqBind();
        // Page 1 is the no-account tab; page 0, used by the next test, is the have-account tab.
        bind.vpBindAccount.setCurrentItem(1);
        AppRunner.idle(100);
        NoAccountBindFragment tab = tab(bind, NoAccountBindFragment.class);
        // The agreement starts checked, so one tap unchecks it. The checks then run in this order:
        // agreement, phone format, password (which may not contain a space), captcha.
        tab.iconCheck.performClick();
        tab.tvRegisterBind.performClick();
        assertEquals("请先同意《小学数学思维奥数用户协议》", toast());
        tab.iconCheck.performClick();
        type(tab.etPhone, "12345");
        tab.tvRegisterBind.performClick();
        assertEquals("请输入正确的手机号", toast());
        type(tab.etPhone, NEW_PHONE);
        type(tab.etSetPassword, "12 3");
        tab.tvRegisterBind.performClick();
        assertEquals("密码须为6-16位，且不能含有空格", toast());
        type(tab.etSetPassword, "secret66");
        tab.tvRegisterBind.performClick();
        assertEquals("请输入验证码", toast());
        tab.tvSendCaptcha.performClick();
        type(tab.etCaptcha, awaitSms(NEW_PHONE));
        // The server credits this invite code to the inviter, so the inviter's page later shows
        // two invites.
        type(tab.etInviteCode, "PS10001");
        tab.tvRegisterBind.performClick();
        assertTrue(awaitNext(bind) instanceof MainActivity);
        ServerState.User u = user(NEW_PHONE);
        assertEquals("secret66", u.password);
        assertTrue(u.bindings.contains("qq_app:qq-open-1"));
        // The app stores the new user's uid locally under USER_ID.
        assertEquals(u.uid, SpUtils.getString(bind, "USER_ID"));

        // The inviter signs in after the registration, and the course screen's invite button opens
        // the share page with the inviter's count.
        rule.login(SEED_PHONE); // the inviter, on the invite page that a course's 邀请 opens
        Activity course = AppRunner.start(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("cid", "1"));
        course.findViewById(R.id.iv_to_invite).performClick();
        APPShareActivity share = (APPShareActivity) awaitNext(course);
        ServerRule.waitFor(() -> "已邀请2人".equals(share.tvInviteNum.getText().toString()));
    }

    @Test
    public void haveAccountTabBindsExistingAccount() throws Exception {
        BindAccountActivity bind = qqBind();
        HaveAccountBindFragment tab = tab(bind, HaveAccountBindFragment.class);
        type(tab.etPhone, SEED_PHONE);
        tab.tvSendCaptcha.performClick();
        String code = awaitSms(SEED_PHONE);
        // Picks a six-character code that is sure to differ from the real one, using the same
        // trick as the four-character case.
        type(tab.etCaptcha, code.equals("000000") ? "111111" : "000000");
        tab.tvLoginBind.performClick();
        ServerRule.waitFor(() -> "验证码错误或已失效".equals(toast()));
        // After the failed attempt the button shows its normal label again, so it can be tapped
        // again with the right code.
        assertEquals("登录并绑定", tab.tvLoginBind.getText().toString());
        type(tab.etCaptcha, code);
        tab.tvLoginBind.performClick();
        assertTrue(awaitNext(bind) instanceof MainActivity);
        assertTrue(bind.isFinishing());
        ServerState.User u = user(SEED_PHONE);
        assertTrue(u.bindings.contains("qq_app:qq-open-1"));
        assertEquals(u.uid, SpUtils.getString(bind, "USER_ID"));
    }

    @Test
    public void mainSwitchesTabsAndExitsOnDoubleBack() throws Exception {
        rule.login(SEED_PHONE);
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        // The 500 ms settle lets the main screen's startup work finish before any tab is tapped.
        AppRunner.settle(500);
        main.llMine.performClick();
        AppRunner.idle(100);
        assertTrue(main.llMine.isSelected());
        // Each tab tap selects its button and shows its fragment, deselecting the others.
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.isVisible()));
        main.llOrbit.performClick();
        AppRunner.idle(100);
        assertTrue(main.llOrbit.isSelected() && !main.llMine.isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getSimpleName().equals("SelectionCenterFragment") && f.isVisible()));
        main.llHost.performClick();
        AppRunner.idle(100);
        assertTrue(main.llHost.isSelected());

        main.onBackPressed();
        // The first back press only warns.
        assertEquals("再按一次退出程序", toast());
        // The screen reads the wall clock, so real time has to pass here.
        final long first = System.currentTimeMillis();
        // Waiting over 2100 ms of real time lets the double-press window lapse, so the next press
        // counts as a first press again.
        ServerRule.waitFor(() -> System.currentTimeMillis() - first > 2100);
        // The reset makes sure that the second warning is a new toast and not the earlier one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second press within the window finishes the screen.
        assertTrue(main.isFinishing());
    }
}
