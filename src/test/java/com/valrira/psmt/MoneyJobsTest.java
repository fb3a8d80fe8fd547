/*
 * Robolectric tests that drive the app's money screens end to end against a stub HTTP server held
 * by ServerRule: wallet recharge, VIP purchase and renewal, cash-back qualification and
 * withdrawal, and invite sharing. Each test logs a user in through the rule and starts an activity
 * with AppRunner. It then clicks views and polls UI text or toasts with ServerRule.waitFor while
 * the app's network calls finish, and finally reads ServerState under its lock to check what the
 * server recorded. PayTask and ShareAction are test doubles that record orders and shares. A
 * payment outcome is scripted with setNextResultForTest, and the server-side paid notification is
 * replayed by notifyPaid.
 */
package com.valrira.psmt;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.umeng.socialize.ShareAction;
import com.valrira.psmt.activity.APPShareActivity;
import com.valrira.psmt.activity.AddAccountActivity;
import com.valrira.psmt.activity.CashBackActivity;
import com.valrira.psmt.activity.CashBackListActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyVipActivity;
import com.valrira.psmt.activity.OnlineRechargeActivity;
import com.valrira.psmt.activity.PayActivity;
import com.valrira.psmt.activity.RechargeHistoryActivity;
import com.valrira.psmt.activity.RequestCashBackActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.VipOpenActivity;
import com.valrira.psmt.activity.VipOpenCenterActivity;
import com.valrira.psmt.activity.VipOrderActivity;
import com.valrira.psmt.activity.WalletActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmthinking.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ServerState;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * JUnit requires a rule field to be public; this one supplies the stub server, login,
     * lastSmsCode and waitFor used by every test.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        // The doubles keep their recorded orders and shares in static lists, so they are cleared
        // here; otherwise get(0) and size() checks in one test would count calls from an earlier
        // test.
        PayTask.resetForTest();
        ShareAction.resetForTest();
    }

    /** Logged in, on the home screen's 我的 tab once the profile is cached as the app does. */
    private MainActivity mine(String phone) throws Exception {
        // Login runs before the activity starts, so MainActivity's first requests already carry
        // the session.
        rule.login(phone);
        final MainActivity main = AppRunner.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Blocks until the app has cached the profile under USER_DATA, so the 我的 tab is opened
        // only after the start-up profile request has completed.
        ServerRule.waitFor(() -> SpUtils.readObject(main, "USER_DATA") != null);
        main.llMine.performClick();
        // Lets the work queued by the tab click run before callers tap views on that tab.
        AppRunner.idle(100);
        return main;
    }

    /** Taps a view of {@code from} and starts the screen it asked for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T tap(Activity from, int id) throws Exception {
        // The click only asks for the next screen; idle runs the queued start, and AppRunner.next
        // builds the activity that was asked for.
        from.findViewById(id).performClick();
        AppRunner.idle(100);
        // The cast is unchecked, so a wrong target type at the call site fails with
        // ClassCastException when the result is assigned, not here.
        return (T) AppRunner.next(from);
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so startsWith and equals
        // inside waitFor lambdas never throw while polling.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private ServerState.VipOrder lastVipOrder() {
        // The server thread writes this state, so every read here and in the tests locks the same
        // object.
        synchronized (rule.server.state()) {
            java.util.List<ServerState.VipOrder> all = rule.server.state().vip_orders;
            // Returns null when no VIP order exists; payWithoutWeChatAsksToInstallIt relies on
            // that to prove no order was made.
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }
    }

    private ServerState.Recharge lastRecharge() {
        synchronized (rule.server.state()) {
            java.util.List<ServerState.Recharge> all = rule.server.state().recharges;
            // Unlike lastVipOrder there is no empty case: with no recharge, get(-1) throws, so
            // call this only after a recharge was created.
            return all.get(all.size() - 1);
        }
    }

    /**
     * What Alipay's server does once the user has paid the last order handed to PayTask: POST the
     * notify to that order's notify_url. Returns the server's answer ("success").
     */
    private static String notifyPaid() throws Exception {
        // Only the most recent order is notified; earlier unpaid orders stay as they were.
        java.util.List<String> orders = PayTask.getOrders();
        String order = orders.get(orders.size() - 1);
        // Each replaceAll swaps the whole order string for one quoted value, e.g.
        // ...out_trade_no="X"... becomes X; if the key is absent the string comes back unchanged
        // and the notify would carry the whole order.
        String tradeNo = order.replaceAll(".*out_trade_no=\"([^\"]*)\".*", "$1");
        String notifyUrl = order.replaceAll(".*notify_url=\"([^\"]*)\".*", "$1");
        // Posts as the payment provider's server would, straight to the URL the app's order named,
        // with no app code in between.
        HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // A form body with the trade number and a success status is what the stub server
            // checks before marking the order paid.
            out.write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // Only the first line of the reply is returned; the tests expect "success".
            return in.nextLine();
        }
    }

    @Test
    public void walletRechargeLeftUnpaidStaysUnpaid() throws Exception {
        WalletActivity wallet = tap(mine("13800138000"), R.id.rl_my_wallet);
        // 500 is the balance the stub server holds for this user, as the coins check further down
        // confirms.
        ServerRule.waitFor(() -> "500".equals(wallet.tvBalanceValue.getText().toString()));
        assertEquals("13800138000", wallet.tvPhonenum.getText().toString());

        // Picking a preset and then closing the screen checks that a reopened recharge screen
        // starts with no amount selected, which the empty-amount toast below proves.
        OnlineRechargeActivity first = tap(wallet, R.id.iv_online_recharge);
        first.rvRechargeMoney.getChildAt(0).findViewById(R.id.tv_recharge).performClick();
        first.finish();
        OnlineRechargeActivity recharge = tap(wallet, R.id.iv_online_recharge);
        recharge.btnPay.performClick();
        assertEquals("请选择或输入金额", toast());
        // Typed amounts update the total at once, without a click.
        recharge.etRecharge.setText("300");
        assertEquals("300元", recharge.tvTotalmoney.getText().toString());

        PayActivity pay = tap(recharge, R.id.btn_pay);
        assertEquals("¥300", pay.tvPaymoney.getText().toString());
        pay.layoutAlipay.performClick();
        pay.tvSurepay.performClick();
        // No result was scripted, so the PayTask double reports a failed payment.
        ServerRule.waitFor(() -> toast().startsWith("支付失败"));
        // The recharge row is created on the server before paying: 300 at status "1", and the
        // order handed to PayTask names its orderid.
        ServerState.Recharge r = lastRecharge();
        assertEquals(300, r.money);
        assertEquals("1", r.status);
        assertEquals(1, PayTask.getOrders().size());
        assertTrue(PayTask.getOrders().get(0).contains(r.orderid));
        // A failed payment leaves the balance at 500.
        synchronized (rule.server.state()) {
            assertEquals(500, rule.server.state().users.get(0).coins);
        }
        RechargeHistoryActivity log = tap(wallet, R.id.tv_recharge_record);
        // The history shows its blank layout, so an unpaid recharge is not listed.
        ServerRule.waitFor(() -> log.layoutBlank.getVisibility() == View.VISIBLE);
    }

    @Test
    public void walletRechargePaidGrowsCoinsAndShowsInLog() throws Exception {
        MainActivity main = mine("13800138000");
        WalletActivity wallet = tap(main, R.id.rl_my_wallet);
        OnlineRechargeActivity recharge = tap(wallet, R.id.iv_online_recharge);
        recharge.rvRechargeMoney.getChildAt(0).findViewById(R.id.tv_recharge).performClick();
        assertEquals("100元", recharge.tvTotalmoney.getText().toString());
        PayActivity pay = tap(recharge, R.id.btn_pay);
        pay.layoutAlipay.performClick();
        // Scripts the result the app treats as success, as the 支付成功 toast below shows.
        PayTask.setNextResultForTest("9000", "", "paid");
        pay.tvSurepay.performClick();
        ServerRule.waitFor(() -> toast().equals("支付成功"));
        // Client-side success alone does not mark the recharge paid; status becomes "2" only after
        // the notify reaches the server.
        assertEquals("success", notifyPaid());
        assertEquals("2", lastRecharge().status);

        WalletActivity again = tap(main, R.id.rl_my_wallet);
        // A fresh wallet screen reloads the balance: 500 seeded plus 100 paid gives 600.
        ServerRule.waitFor(() -> "600".equals(again.tvBalanceValue.getText().toString()));
        RechargeHistoryActivity log = tap(again, R.id.tv_recharge_record);
        ServerRule.waitFor(() -> log.lvRechare.getAdapter().getCount() == 1);
        // Opening the date filter and picking row 1 sets the top bar to that row's label and
        // reloads with that range.
        log.topbar.getTv_right().performClick();
        android.widget.ListView dates = log.filterPopup.getContentView().findViewById(R.id.listview_date);
        dates.performItemClick(null, 1, 1);
        assertEquals(dates.getAdapter().getItem(1).toString(), log.topbar.getTv_right().getText().toString());
        ServerRule.waitFor(() -> log.lvRechare.getAdapter().getCount() == 1);
        assertTrue(AppRunner.texts(log.lvRechare.getAdapter().getView(0, null, log.lvRechare)).contains("充值100超级币"));

        // Inserting at index 0 keeps the test's own recharge last, so lastRecharge().uid inside
        // the loop keeps reading it; 21 records fill more than one page.
        synchronized (rule.server.state()) { // 21 older recharges: a second page, outside today
            for (int i = 0; i < 21; i++) {
                ServerState.Recharge old = new ServerState.Recharge();
                old.uid = lastRecharge().uid;
                old.orderid = "old" + i;
                old.money = old.coins = 10;
                old.status = "2";
                old.paid = old.created = System.currentTimeMillis() - 40 * ServerState.DAY;
                rule.server.state().recharges.add(0, old);
            }
        }
        // Under today's filter the 40-day-old records never match, so loading more yields nothing
        // and the list keeps its single row.
        log.onLoadMore(); // the next page of today's records
        ServerRule.waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(1, log.lvRechare.getAdapter().getCount());
        log.onRefresh(); // still today's
        ServerRule.waitFor(() -> log.lvRechare.getAdapter().getCount() > 0);
        assertEquals(1, log.lvRechare.getAdapter().getCount());
        // With the server stopped the refresh fails, and the list is emptied rather than keeping
        // the old row.
        rule.server.stop(); // the network fails
        log.onRefresh();
        ServerRule.waitFor(() -> toast().startsWith("网络连接失败"));
        assertEquals(0, log.lvRechare.getCount());
    }

    @Test
    public void vipRenewLeftUnpaidIsListedToPay() throws Exception {
        MainActivity main = mine("13800138000");
        MyVipActivity vip = tap(main, R.id.ll_vip);
        // The seeded membership has lapsed, so the VIP screen shows the expired tip and a renew
        // action.
        ServerRule.waitFor(() -> "您购买的VIP已到期".equals(vip.tvLimitTips.getText().toString()));
        VipOpenCenterActivity center = tap(vip, R.id.tv_renew);
        // The first package's price is preselected; tapping row 1 switches the button to the
        // second package.
        ServerRule.waitFor(() -> "￥58 开通会员".equals(center.tvOpenVip.getText().toString()));
        AppRunner.tapRow(center.rvVipPackage, center.rvVipPackage.getChildAt(1));
        assertEquals("￥128 开通会员", center.tvOpenVip.getText().toString());
        center.tvOpenVip.performClick();
        // No result was scripted, so payment fails and leaves a 3-month order at status "1".
        ServerRule.waitFor(() -> toast().startsWith("支付失败"));
        ServerState.VipOrder o = lastVipOrder();
        assertEquals(3, o.months);
        assertEquals("1", o.status);
        assertTrue(PayTask.getOrders().get(0).contains(o.orderid));

        // The VIP order list shows the unpaid order with its number and a pay action.
        VipOrderActivity orders = tap(main, R.id.rl_vip_order);
        ServerRule.waitFor(() -> orders.rvVipOrder.getChildCount() == 1);
        View row = orders.rvVipOrder.getChildAt(0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(o.orderid, ((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());
        // Cleared so the wait below sees the new failure, not the earlier 支付失败 toast.
        ShadowToast.reset();
        row.findViewById(R.id.tv_to_pay).performClick();
        ServerRule.waitFor(() -> toast().startsWith("支付失败"));
        // Paying from the list hands PayTask a second order, and the stored order stays unpaid.
        assertEquals(2, PayTask.getOrders().size());
        assertEquals("1", lastVipOrder().status);
    }

    @Test
    public void vipOpenedFromSelectionCentrePaidExtendsMembership() throws Exception {
        MainActivity main = mine("13800138000");
        // The orbit tab's selection centre shows the expired-membership prompt on its confirm
        // button.
        main.llOrbit.performClick();
        AppRunner.idle(100);
        final TextView confirm = main.findViewById(R.id.tv_selection_time_confirm);
        ServerRule.waitFor(() -> "会员已过期，立即续费".equals(confirm.getText().toString()));
        RecyclerView times = main.findViewById(R.id.rv_selection_time);
        // The four time options load asynchronously; row 3 is the 12-month package priced 298.
        ServerRule.waitFor(() -> times.getChildCount() == 4);
        AppRunner.tapRow(times, times.getChildAt(3));
        VipOpenActivity open = tap(main, R.id.tv_selection_time_confirm);
        assertEquals("¥298", open.tvVipOpenPrice.getText().toString());
        PayTask.setNextResultForTest("9000", "", "paid");
        open.btnConfirm.performClick();
        ServerRule.waitFor(() -> "支付成功".equals(toast()));
        // The opening screen closes itself after a successful payment.
        assertTrue(open.isFinishing());
        ServerState.VipOrder o = lastVipOrder();
        assertEquals(12, o.months);
        // Once notified, the membership is extended, so MyVipActivity shows the sufficient tip and
        // hides renew.
        assertEquals("success", notifyPaid());

        MyVipActivity vip = tap(main, R.id.ll_vip);
        ServerRule.waitFor(() -> "您的VIP时限充足".equals(vip.tvLimitTips.getText().toString()));
        assertEquals(View.INVISIBLE, vip.tvRenew.getVisibility());
    }

    @Test
    public void payWithoutWeChatAsksToInstallIt() throws Exception {
        // Each of the three pay screens, started directly with extras, refuses WeChat payment with
        // the same install prompt.
        rule.login("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipOpenActivity.class);
        intent.putExtra("productId", 1);
        intent.putExtra("productTitle", "1个月");
        intent.putExtra("productPrice", 58);
        VipOpenActivity open = AppRunner.start(VipOpenActivity.class, intent);
        open.rlWxpay.performClick();
        open.btnConfirm.performClick();
        assertEquals("请先安装微信应用", toast());

        VipOpenCenterActivity center = AppRunner.start(VipOpenCenterActivity.class, new Intent());
        center.layoutWechatpay.performClick();
        center.tvOpenVip.performClick();
        assertEquals("请先安装微信应用", toast());
        ShadowToast.reset();

        PayActivity pay = AppRunner.start(PayActivity.class, new Intent().putExtra("payMoney", 100));
        pay.layoutWechatpay.performClick();
        pay.tvSurepay.performClick();
        assertEquals("请先安装微信应用", toast());
        // Settling confirms the refusal comes before any order request: no VIP order and no
        // recharge reach the server.
        AppRunner.settle(500);
        assertEquals(null, lastVipOrder());
        synchronized (rule.server.state()) {
            assertTrue(rule.server.state().recharges.isEmpty());
        }

        // Creates a WeChat VIP order straight through the API service, so the order list has one
        // row to pay.
        RetrofitClient.getAPIService().createOrder("wxpay", 1).execute();
        ShadowToast.reset();
        VipOrderActivity orders = AppRunner.start(VipOrderActivity.class, new Intent());
        ServerRule.waitFor(() -> orders.rvVipOrder.getChildCount() == 1);
        orders.rvVipOrder.getChildAt(0).findViewById(R.id.tv_to_pay).performClick();
        assertEquals("请先安装微信应用", toast());
        AppRunner.settle(500);
        // Paying that row is refused the same way, so the server never stores a prepay id for it.
        assertEquals(null, lastVipOrder().prepayid);
    }

    @Test
    public void vipEndingWithinThreeDaysOffersRenewal() throws Exception {
        synchronized (rule.server.state()) {
            // Expiry is set one minute short of two days, yet the screens still show 2 days and
            // the 即将到期 tip with renew visible.
            rule.server.state().users.get(1).vip_until = System.currentTimeMillis() + 2 * ServerState.DAY - 60000;
        }
        MainActivity main = mine("13900139000");
        MyVipActivity vip = tap(main, R.id.ll_vip);
        ServerRule.waitFor(() -> "您购买的VIP即将到期".equals(vip.tvLimitTips.getText().toString()));
        assertEquals("到期时间：2天后", vip.tvTimeLeft.getText().toString());
        assertEquals(View.VISIBLE, vip.tvRenew.getVisibility());
        main.llOrbit.performClick();
        AppRunner.idle(100);
        final TextView confirm = main.findViewById(R.id.tv_selection_time_confirm);
        // The selection centre's confirm button reports the same days left.
        ServerRule.waitFor(() -> "会员还有2天到期，立即续费".equals(confirm.getText().toString()));
    }

    /** The home tab's cash-back entry, logged in as {@code phone}. */
    private CashBackActivity cashBack(String phone) throws Exception {
        rule.login(phone);
        MainActivity main = AppRunner.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Lets MainActivity's start-up work run before the cash-back entry is tapped.
        AppRunner.settle(300);
        CashBackActivity cash = tap(main, R.id.iv_cashback);
        // The loading dialog hides when the cash-back info request ends, so the returned screen
        // already shows its figures.
        ServerRule.waitFor(() -> !cash.mLoadingDialog.isShowing());   // the cash-back info has loaded
        return cash;
    }

    private String smsCode(Activity screen, int phoneId, String phone, int sendId) throws Exception {
        // A phoneId of 0 means the screen already knows the phone, as RequestCashBackActivity
        // does.
        if (phoneId != 0) {
            ((TextView) screen.findViewById(phoneId)).setText(phone);
        }
        // Cleared so the wait matches this send's toast, not an earlier one.
        ShadowToast.reset();
        screen.findViewById(sendId).performClick();
        ServerRule.waitFor(() -> "发送成功！".equals(toast()));
        // Returns the code the stub server recorded for that phone, as a user would read it from
        // the SMS.
        return rule.server.lastSmsCode(phone);
    }

    @Test
    public void cashBackQualifyBindAccountAndWithdraw() throws Exception {
        CashBackActivity cash = cashBack("13800138000");
        // This user has 5.00 pending and one invite, enough to qualify.
        ServerRule.waitFor(() -> "5.00".equals(text(cash, R.id.tv_cash_waite_get)));
        assertEquals("1", text(cash, R.id.tv_invite_num));
        ((TextView) cash.findViewById(R.id.et_verification_code))
                .setText(smsCode(cash, R.id.et_phone, "13800138000", R.id.tv_send_captcha));
        cash.findViewById(R.id.tv_get_qualification).performClick();
        // The server marks the user qualified once the code checks out.
        ServerRule.waitFor(() -> rule.server.state().users.get(0).qualified);

        RequestCashBackActivity req = tap(cash, R.id.tv_go_get_cash);
        assertEquals("5.00", req.tvCanGetCash.getText().toString());
        req.etCash.setText("2.00");
        req.etCaptcha.setText(smsCode(req, 0, "13800138000", R.id.tv_send_captcha));
        // Confirm stays disabled while no withdrawal account is bound.
        assertFalse(req.tvSureGetCash.isEnabled());
        req.ivAddCashAccount.performClick();
        // The request is peeked before AppRunner.next consumes it, because receiveResult below
        // needs its intent.
        ShadowActivity.IntentForResult asked = shadowOf(req).peekNextStartedActivityForResult();
        AddAccountActivity add = (AddAccountActivity) AppRunner.next(req);
        add.etAccount.setText("xiaoming@alipay.example");
        // Binding stays disabled until both account and name are filled.
        assertFalse(add.tvBindSure.isEnabled());
        add.etTrueName.setText("王小明");
        add.tvBindSure.performClick();
        ServerRule.waitFor(add::isFinishing);
        assertEquals("绑定成功！", toast());
        // The result code and intent from AddAccountActivity are handed back by hand, as
        // Robolectric does not deliver results itself.
        assertEquals(5026, shadowOf(add).getResultCode());
        shadowOf(req).receiveResult(asked.intent, 5026, shadowOf(add).getResultIntent());
        assertEquals("xiaoming@alipay.example", req.tvAccount.getText().toString());
        assertTrue(req.tvSureGetCash.isEnabled());
        // Confirm enables only with both an account and an amount, and follows edits of the
        // amount.
        req.etCash.setText("");
        assertFalse(req.tvSureGetCash.isEnabled());
        req.etCash.setText("2.00");
        assertTrue(req.tvSureGetCash.isEnabled());

        req.tvSureGetCash.performClick();
        ServerRule.waitFor(() -> "提现成功".equals(req.tvTitle.getText().toString()));
        assertEquals(View.VISIBLE, req.llGetCashSucceed.getVisibility());
        synchronized (rule.server.state()) {
            ServerState.User me = rule.server.state().users.get(0);
            assertEquals("xiaoming@alipay.example", me.alipay_account);
            java.util.List<ServerState.CashRecord> all = rule.server.state().cash_records;
            // The 2.00 withdrawal is stored as 200 cents against the bound account.
            assertEquals(200, all.get(all.size() - 1).cents);
        }
        // Returning to the cash screen makes it reload: 5.00 less 2.00 leaves 3.00.
        shadowOf(cash).receiveResult(new Intent(cash, RequestCashBackActivity.class), 0, null);
        ServerRule.waitFor(() -> "3.00".equals(text(cash, R.id.tv_cash_waite_get)));

        CashBackListActivity list = tap(cash, R.id.tv_my_cashback_list);
        RecyclerView rows = list.findViewById(R.id.can_content_view);
        // Two rows load, the newest being the -2.00 withdrawal.
        ServerRule.waitFor(() -> rows.getChildCount() == 2);
        assertTrue(AppRunner.texts(rows.getChildAt(0)).contains("-2.00"));
        View noMore = list.findViewById(R.id.tv_no_more);
        noMore.setVisibility(View.VISIBLE); // as after an empty page; a failed load hides it
        rule.server.stop(); // the network fails
        list.onLoadMore();
        // A failed load hides no-more while keeping the list shown and the blank image hidden.
        ServerRule.waitFor(() -> noMore.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.crl_refresh).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.iv_blank).getVisibility());
    }

    @Test
    public void withdrawalRefusedShowsFailedPageAndRetries() throws Exception {
        // The withdrawal screen is started with the extras the cash screen would pass.
        rule.login("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestCashBackActivity.class);
        intent.putExtra("aliAccount", "xiaoming@alipay.example");
        intent.putExtra("cashBalance", "5.00");
        intent.putExtra("phonenum", "13800138000");
        RequestCashBackActivity req = AppRunner.start(RequestCashBackActivity.class, intent);
        // Get-all fills the whole balance into the amount field.
        req.tvGetAllCash.performClick();
        assertEquals("5.00", req.etCash.getText().toString());
        req.etCaptcha.setText(smsCode(req, 0, "13800138000", R.id.tv_send_captcha));
        req.tvSureGetCash.performClick();
        // The user is not qualified, so the server refuses and the form container is hidden behind
        // the failed page.
        ServerRule.waitFor(() -> "提现失败".equals(req.tvTitle.getText().toString()));
        assertEquals(View.GONE, req.llGetCashContainer.getVisibility());
        // Title is cleared so the next wait detects a fresh result rather than the old text.
        req.tvTitle.setText("");
        req.tvTryAgain.performClick();
        ServerRule.waitFor(() -> "提现失败".equals(req.tvTitle.getText().toString()));
        // Both refused attempts were recorded; qualifying the user lets the third attempt succeed.
        synchronized (rule.server.state()) {
            assertEquals(2, rule.server.state().cash_records.size());
            rule.server.state().users.get(0).qualified = true;
        }
        req.tvTryAgain.performClick();
        ServerRule.waitFor(() -> "提现成功".equals(req.tvTitle.getText().toString()));
        assertEquals(View.VISIBLE, req.llGetCashSucceed.getVisibility());
        assertEquals(View.GONE, req.llGetCashFailed.getVisibility());
    }

    @Test
    public void cashBackChecksPhoneAndOffersInviteWithoutInvites() throws Exception {
        CashBackActivity cash = cashBack("13700137000");
        TextView phone = cash.findViewById(R.id.et_phone);
        // A short number is rejected on the client before any code is sent.
        phone.setText("1370013");
        cash.findViewById(R.id.tv_send_captcha).performClick();
        assertEquals("请输入正确的手机号", toast());
        phone.setText("");
        // With no phone, asking to qualify sends no request, so no loading dialog appears.
        cash.findViewById(R.id.tv_get_qualification).performClick();
        assertFalse(cash.mLoadingDialog.isShowing());

        ((TextView) cash.findViewById(R.id.et_verification_code))
                .setText(smsCode(cash, R.id.et_phone, "13700137000", R.id.tv_send_captcha));
        cash.findViewById(R.id.tv_get_qualification).performClick();
        // This user has no invites, so qualifying is refused with a prompt to invite friends and a
        // dialog.
        ServerRule.waitFor(() -> toast().contains("邀请好友"));
        android.app.Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        invite.findViewById(R.id.tv_to_invite).performClick();
        // The dialog's invite action opens WebDisActivity with jump_type invite, and the user
        // stays unqualified.
        Intent web = shadowOf(cash).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("invite", web.getStringExtra("jump_type"));
        synchronized (rule.server.state()) {
            assertFalse(rule.server.state().users.get(2).qualified);
        }
    }

    /** APPShareActivity as a course's 邀请 opens it, the course as the home tab's row opens it. */
    private APPShareActivity appShare() throws Exception {
        // Opens the course screen for cid 1, then taps its invite button to reach the share
        // screen.
        rule.login("13800138000");
        Activity course = AppRunner.start(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("cid", "1"));
        return tap(course, R.id.iv_to_invite);
    }

    @Test
    public void appShareShowsInviteCodeAndSharesToWeChat() throws Exception {
        APPShareActivity share = appShare();
        // The invite code and invitee count load from the server after the screen opens.
        ServerRule.waitFor(() -> "PS10001".equals(share.tvCode.getText().toString()));
        assertEquals("已邀请1人", share.tvInviteNum.getText().toString());
        assertEquals(1, share.mlvUser.getAdapter().getCount());
        share.btnShare.performClick();
        // Choosing WeChat in the share dialog records a web share whose link and title carry the
        // invite code.
        share.shareDialog.findViewById(R.id.layout_wechat).performClick();
        AppRunner.idle(100);
        ShareAction.Share sent = ShareAction.getShares().get(0);
        assertEquals("WEIXIN", sent.platform.name());
        assertEquals("http://mobile.app.example/index/app_share/PS10001", sent.web.toUrl());
        assertTrue(sent.web.getTitle().contains("PS10001"));
        assertEquals("分享成功", toast());
        // The loading dialog is gone once the share reports success.
        assertFalse(share.mLoadingDialog.isShowing());
        share.btnSms.performClick();
        // SMS sharing starts an smsto: intent whose body quotes the invite code.
        Intent sms = shadowOf(share).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("“PS10001”"));
    }

    @Test
    @Config(qualifiers = "large")
    public void appShareBySmsRefusedOnTablet() throws Exception {
        APPShareActivity share = appShare();
        share.btnSms.performClick();
        assertTrue(toast().startsWith("检测到您的设备为平板设备"));
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void cashBackInviteAgainSharesQrCard() throws Exception {
        CashBackActivity cash = cashBack("13800138000");
        cash.findViewById(R.id.tv_invite_again).performClick();
        // The invite URL is built from the code after a request, and a card dialog with a QR image
        // shows.
        ServerRule.waitFor(() -> cash.inviteUrl.contains("PS10001&user_device=463"));
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertNotNull(((android.widget.ImageView) card.findViewById(R.id.iv_user_qrcode)).getDrawable());
        // Sharing to Moments sends an image share with a bitmap and closes the card.
        card.findViewById(R.id.layout_moment).performClick();
        AppRunner.idle(100);
        ShareAction.Share sent = ShareAction.getShares().get(0);
        assertEquals("WEIXIN_CIRCLE", sent.platform.name());
        assertNotNull(sent.image.getBitmap());
        assertFalse(card.isShowing());
        // A second tap builds a new card rather than reshowing the old one, and the invite URL
        // stays the same.
        cash.findViewById(R.id.tv_invite_again).performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != card
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_user_qrcode) != null); // the new card
        assertEquals("http://mobile.share.example/invite?invite_code=PS10001&user_device=463", cash.inviteUrl);
    }
}
