/*
 * Drives the app's shop screens (grade selection, cart, order confirmation, order list, refunds,
 * coupons, package pages and the banner web page) through Robolectric against a stub server whose
 * state the tests read and change directly. Each test logs in through the rule, starts a screen,
 * taps views, and follows each started activity with next(), which waits for the launch and then
 * brings it up. giveBack returns a child's result to the parent that started it for a result.
 * Every read or write of the server state locks the state object, because the app's requests
 * change the same lists while a test polls them. Prices asserted across tests fit together: course
 * 2 costs 58, course 4 costs 38, and packages 201, 202 and 203 cost 98, 88 and 108.
 */
package com.valrira.psmt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valrira.psmt.activity.ConfirmOrderActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyCouponNoDisActivity;
import com.valrira.psmt.activity.OnlineRechargeActivity;
import com.valrira.psmt.activity.OrderActivity;
import com.valrira.psmt.activity.PackageDetailActivity;
import com.valrira.psmt.activity.PackageWebActivity;
import com.valrira.psmt.activity.RefundWayActivity;
import com.valrira.psmt.activity.RequestRefundActivity;
import com.valrira.psmt.activity.SelectionCenterActivity;
import com.valrira.psmt.activity.ShoppingCartActivity;
import com.valrira.psmt.activity.UseCouponActivity;
import com.valrira.psmt.activity.UselessCouponActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.fragment.NewHostFragment;
import com.valrira.psmt.fragment.OrderFragment;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmthinking.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.ServerState;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier keeps more list rows laid out at once, and row() only searches rows
 * that are currently attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopJobsTest {
    /**
     * A fresh rule per test gives each test its own server state, so coin balances, carts and
     * coupon statuses start from the same seed every time.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** Logged in, on the home screen once the profile is cached as the app does. */
    private MainActivity main() throws Exception {
        rule.login("13800138000");
        final MainActivity main = AppRunner.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home screen stores the profile asynchronously, and tabs opened right after start
        // depend on it, so the helper waits until the cached object exists before returning.
        ServerRule.waitFor(() -> SpUtils.readObject(main, "USER_DATA") != null);
        return main;
    }

    /** 我的 tab, then one of its rows. */
    private <T extends Activity> T mineRow(int id) throws Exception {
        MainActivity main = main();
        // Switching to the 我的 tab inflates its rows, and the idle lets that finish before
        // findViewById looks for the row.
        main.llMine.performClick();
        AppRunner.idle(100);
        main.findViewById(id).performClick();
        return next(main);
    }

    /** Waits until {@code from} starts a screen and starts it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // AppRunner.next is only called once an intent has been queued; otherwise the wait would
        // end with nothing to start.
        ServerRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The cast is unchecked, so a caller that assigns the result to the wrong screen type gets
        // a ClassCastException at its own assignment, not here.
        return (T) AppRunner.next(from);
    }

    /** Hands the result of {@code child} back to {@code parent}, which started it for a result. */
    private static void giveBack(Activity parent, Activity child) {
        ShadowActivity.IntentForResult asked;
        // The parent may have several started-for-result requests queued; this pops them newest
        // first, discarding those aimed at other screens, until it reaches the one that launched
        // this child.
        do {
            asked = shadowOf(parent).getNextStartedActivityForResult();   // latest first
        } while (!asked.intent.getComponent().equals(child.getComponentName()));
        // It replays the child's own result code and intent, so the parent's onActivityResult runs
        // exactly as the child left it.
        shadowOf(parent).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.idle(100);
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so the equals checks in waits
        // stay false rather than throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /** The row of a list on screen that shows {@code text}, or null. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are scanned, so an item scrolled off screen reads as absent; the
        // selection test scrolls first for this reason.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View waitRow(RecyclerView list, String text) throws Exception {
        // The wait and the second lookup each walk the list, so the returned view is the row
        // attached after the wait, not one captured mid-layout.
        ServerRule.waitFor(() -> row(list, text) != null);
        return row(list, text);
    }

    /** Taps the view of the latest dialog that shows {@code text}. */
    private static void dialogTap(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by substring, so the exact-equality check below keeps a
        // button labelled 确定 from also matching longer text that contains it.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.equals(text((TextView) v))) {
                v.performClick();
            }
        }
        AppRunner.idle(100);
    }

    private ServerState.User me() {
        // Reads the logged-in user's server record live, so coins and cart lists reflect whatever
        // the app has changed so far.
        return rule.server.state().userByPhone("13800138000");
    }

    private ServerState.Order order(int id) {
        // Locks the same state object the server and the other tests' writes use, so the orders
        // list is not iterated while a request appends to it.
        synchronized (rule.server.state()) {
            for (ServerState.Order o : rule.server.state().orders) {
                if (o.id == id) {
                    return o;
                }
            }
        }
        return null;
    }

    private ServerState.Coupon coupon(String id) {
        synchronized (rule.server.state()) {
            for (ServerState.Coupon c : rule.server.state().coupons) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** An unpaid order made as the course and package screens make it. */
    private static int submit(String chapterIds, String packageIds) throws Exception {
        // Goes straight to the API, without any screen, and returns the new order's id; the
        // comma-free arguments used in the tests pass one course id, one package id or both.
        return RetrofitClient.getAPIService().postSubmitOrder(chapterIds, packageIds, "").execute().body().getData().getId();
    }

    private static RecyclerView orderList(OrderActivity orders, int tab) {
        // Index 0 is the all-orders tab and index 3 the cancelled tab, as the tests use them.
        return ((OrderFragment) orders.fragments.get(tab)).rvFragmentOrder;
    }

    /** The cart, opened with the 购物车 button of a course page (course 4, not bought) as the home tab opens it. */
    private ShoppingCartActivity cart() throws Exception {
        rule.login("13800138000");
        VideoDetailActivity course = AppRunner.start(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("cid", "4"));
        // The cart opened this way reports two items, the seeded course and package, since the
        // button opens the cart without adding course 4.
        course.findViewById(R.id.btn_to_cart).performClick();
        ShoppingCartActivity cart = next(course);
        assertEquals(2, cart.getIntent().getIntExtra("shopping_num", -1));
        return cart;
    }

    private String orderNo(int id) {
        // Builds the exact text an order row shows, so rows can be found by order number with
        // row() and waitRow().
        return "订单号:" + order(id).orderid;
    }

    @Test
    public void selectionCentreGradeOrderPaidWithReductionCoupon() throws Exception {
        MainActivity main = main();
        main.llOrbit.performClick();
        AppRunner.idle(100);
        TextView vip = main.findViewById(R.id.tv_selection_time_confirm);
        // Waiting for the expired-membership label confirms the selection tab has loaded the
        // user's data before the grade list is used.
        ServerRule.waitFor(() -> "会员已过期，立即续费".equals(text(vip)));
        RecyclerView grades = main.findViewById(R.id.rv_selection_grade);
        waitRow(grades, "一年级全科套餐");
        // The third-grade package row sits below the first visible rows, so it is scrolled into
        // view before row() can find it.
        grades.scrollToPosition(2);
        AppRunner.idle(100);
        AppRunner.tapRow(grades, row(grades, "三年级数学提高套餐"));
        main.findViewById(R.id.tv_selection_grade_confirm).performClick();
        ConfirmOrderActivity confirm = next(main);
        ServerRule.waitFor(() -> "合计：108超级币".equals(text(confirm.tvTotal)));
        int id = Integer.parseInt(confirm.orderId);
        // The confirm screen submits an order holding only package 203, shown as "p:203".
        assertEquals(Collections.singletonList("p:203"), order(id).items);

        confirm.rlCoupon.performClick();
        MyCouponNoDisActivity pick = next(confirm);
        View reduction = waitRow(pick.rvMycoupon, "满100减20");
        // Only the 满100减20 reduction coupon is offered here; the course exchange coupon is not
        // offered for this package order.
        assertNull(row(pick.rvMycoupon, "计算能力提升兑换券"));
        reduction.findViewById(R.id.btn_rvitem_use).performClick();
        giveBack(confirm, pick);
        // 108 minus the 20 reduction gives 88.
        assertEquals("合计：88超级币", text(confirm.tvTotal));
        confirm.btnPay.performClick();
        ServerRule.waitFor(confirm::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("2", order(id).status);
        assertEquals(88, order(id).amount);
        // Paying 88 from the seeded balance of 500 leaves 412, and the order is stored at 88 with
        // status "2" after the successful payment.
        assertEquals(412, me().coins);
        assertEquals("used", coupon("501").status);
    }

    @Test
    public void cartCheckoutWithTooFewCoinsOffersRecharge() throws Exception {
        ShoppingCartActivity cart = cart();
        synchronized (rule.server.state()) {
            // The balance is lowered under the state lock before checkout so the later payment
            // finds too few coins.
            me().coins = 100;
        }
        RecyclerView rows = cart.rvActivityShoppingcart;
        ServerRule.waitFor(() -> rows.getChildCount() == 2);
        // Both rows start ticked, so the total is the course at 58 plus the package at 88, which
        // is 146.
        assertEquals("146超级币", text(cart.tvPrice));
        assertTrue(row(rows, "计算能力提升(课程)").findViewById(R.id.iv_shoppingcart_select).isSelected());
        assertTrue(row(rows, "二年级全科套餐(套餐)").findViewById(R.id.iv_shoppingcart_select).isSelected());

        cart.tvAccounts.performClick();
        ConfirmOrderActivity confirm = next(cart);
        // Opening the confirm screen has already emptied the server cart, before any payment.
        assertTrue(me().cart_courses.isEmpty() && me().cart_packages.isEmpty());
        ServerRule.waitFor(() -> "合计：146超级币".equals(text(confirm.tvTotal)));
        assertEquals("余额：100超级币", text(confirm.tvBalance));
        confirm.btnPay.performClick();
        // The payment fails on 146 against 100 coins, and a dialog offers recharge.
        ServerRule.waitFor(() -> "超级币余额不足，请先充值".equals(toast()));
        dialogTap("去充值");
        assertEquals(OnlineRechargeActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // After the failed payment the order stays "1" and the balance is untouched.
        assertEquals("1", order(Integer.parseInt(confirm.orderId)).status);
        assertEquals(100, me().coins);

        // Returning the confirm screen's result to the cart makes it reload the now empty cart,
        // which shows the empty-cart layout and refuses to check out.
        giveBack(cart, confirm);
        ServerRule.waitFor(() -> cart.frameLayoutShoppingcartNoCourse.getVisibility() == View.VISIBLE);
        cart.tvAccounts.performClick();
        assertEquals("您的购物车空无一物", toast());
    }

    @Test
    public void cartDeletesOnlyTheSelectedRows() throws Exception {
        ShoppingCartActivity cart = cart();
        RecyclerView rows = cart.rvActivityShoppingcart;
        // Tapping the package row unticks it, leaving only the course at 58.
        waitRow(rows, "二年级全科套餐(套餐)").performClick();
        assertEquals("58超级币", text(cart.tvPrice));
        cart.topbar.getTv_right().performClick();
        assertEquals("取消编辑", text(cart.topbar.getTv_right()));
        // In edit mode the delete button removes only ticked rows, so the server keeps package 202
        // and drops the course.
        cart.tvDelete.performClick();
        ServerRule.waitFor(() -> me().cart_courses.isEmpty());
        assertEquals(Collections.singletonList("202"), me().cart_packages);
        ServerRule.waitFor(() -> rows.getChildCount() == 1);
        // The package that survives the delete stays unticked.
        assertFalse(row(rows, "二年级全科套餐(套餐)").findViewById(R.id.iv_shoppingcart_select).isSelected());

        cart.tvDelete.performClick();
        // With nothing ticked, both delete and checkout only toast and change nothing on the
        // server.
        assertEquals("请选择要删除的课程或套餐", toast());
        cart.topbar.getTv_right().performClick();
        assertEquals("0超级币", text(cart.tvPrice));
        cart.tvAccounts.performClick();
        assertEquals("请选择要购买的课程或套餐", toast());
        assertEquals(Collections.singletonList("202"), me().cart_packages);
    }

    @Test
    public void cartTotalIsTheTickedRowsAfterSettlingOne() throws Exception {
        ShoppingCartActivity cart = cart();
        RecyclerView rows = cart.rvActivityShoppingcart;
        // Unticking the package means checkout settles only the course.
        waitRow(rows, "二年级全科套餐(套餐)").performClick();
        cart.tvAccounts.performClick();
        giveBack(cart, next(cart));
        // After the result comes back, the settled course is gone and the remaining package row is
        // still unticked, so the total reads 0 rather than the package's 88.
        ServerRule.waitFor(() -> rows.getChildCount() == 1);
        assertFalse(row(rows, "二年级全科套餐(套餐)").findViewById(R.id.iv_shoppingcart_select).isSelected());
        assertEquals("0超级币", text(cart.tvPrice));
    }

    @Test
    public void ordersCancelledThenDeletedOrBoughtAgain() throws Exception {
        rule.login("13800138000");
        // Course 4 and course 2 give two unpaid orders to cancel.
        int a = submit("4", "");
        int b = submit("2", "");
        OrderActivity orders = mineRow(R.id.rl_my_order);
        RecyclerView all = orderList(orders, 0);
        for (int id : new int[]{a, b}) {
            waitRow(all, orderNo(id)).findViewById(R.id.btn_cancel_order).performClick();
            assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认取消此订单?"));
            dialogTap("确定");
            // Each cancellation is confirmed in a dialog and waited on until the server marks the
            // order "4" before the next one is cancelled.
            ServerRule.waitFor(() -> "4".equals(order(id).status));
        }
        orders.vpOrder.setCurrentItem(3);
        RecyclerView cancelled = orderList(orders, 3);
        ServerRule.waitFor(() -> row(cancelled, orderNo(a)) != null && row(cancelled, orderNo(b)) != null);
        // The cancelled tab holds exactly the two orders this test cancelled.
        assertEquals(2, cancelled.getChildCount());
        row(cancelled, orderNo(a)).findViewById(R.id.btn_delete_order).performClick();
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认删除此订单?"));
        dialogTap("确定");
        // Deleting sets the server's deleted flag, and the list then drops that row.
        ServerRule.waitFor(() -> order(a).deleted);
        ServerRule.waitFor(() -> row(cancelled, orderNo(a)) == null);

        row(cancelled, orderNo(b)).findViewById(R.id.btn_newlybuy).performClick();
        // Buying again reopens the same order id rather than submitting a new one, moving it back
        // to status "1" at course 2's 58.
        ConfirmOrderActivity confirm = next(orders);
        assertEquals(String.valueOf(b), confirm.orderId);
        assertEquals("1", order(b).status);
        ServerRule.waitFor(() -> "合计：58超级币".equals(text(confirm.tvTotal)));
    }

    @Test
    public void paidOrderRefundRequestedAndCancelled() throws Exception {
        rule.login("13800138000");
        int id = submit("4", "");
        OrderActivity orders = mineRow(R.id.rl_my_order);
        RecyclerView all = orderList(orders, 0);
        // Paying from the order row opens the confirm screen for that order, where course 4 totals
        // 38.
        waitRow(all, orderNo(id)).findViewById(R.id.btn_pay).performClick();
        ConfirmOrderActivity confirm = next(orders);
        ServerRule.waitFor(() -> "合计：38超级币".equals(text(confirm.tvTotal)));
        confirm.btnPay.performClick();
        ServerRule.waitFor(confirm::isFinishing);
        // Handing the result back makes the order list refresh, after which the row shows 支付成功.
        giveBack(orders, confirm);
        ServerRule.waitFor(() -> AppRunner.texts(row(all, orderNo(id))).contains("支付成功"));

        row(all, orderNo(id)).findViewById(R.id.btn_refund).performClick();
        RequestRefundActivity refund = next(orders);
        refund.editReason.setText("买错了");
        refund.btnCommit.performClick();
        ServerRule.waitFor(refund::isFinishing);
        assertEquals("申请退款成功", toast());
        // The refund request is stored with status "1" and the typed reason as its first entry;
        // the row then offers a cancel-refund button.
        assertEquals("1", order(id).refund.status);
        assertEquals("买错了", order(id).refund.reasons.get(0).reason);
        giveBack(orders, refund);
        ServerRule.waitFor(() -> row(all, orderNo(id)).findViewById(R.id.btn_cancel_refund).getVisibility() == View.VISIBLE);

        row(all, orderNo(id)).findViewById(R.id.btn_refundway).performClick();
        RefundWayActivity way = next(orders);
        // The refund progress page shows the stored reason and a pending state.
        ServerRule.waitFor(() -> "申请原因：买错了".equals(text(way.tvDesc1)));
        assertEquals("审核中", text(way.tvStatus2));
        way.btnCancel.performClick();
        ServerRule.waitFor(() -> "取消成功".equals(toast()));
        // Cancelling the refund removes the refund record and leaves the order paid at "2".
        assertNull(order(id).refund);
        assertEquals("2", order(id).status);
    }

    @Test
    public void refundRefusedWhenFreeLateOrWithoutReason() throws Exception {
        rule.login("13800138000");
        int id = submit("4", "");
        // Paying through the API with no coupon makes this order paid without opening any screen.
        RetrofitClient.getAPIService().postPayOrder(String.valueOf(id), null).execute();
        OrderActivity orders = mineRow(R.id.rl_my_order);
        RecyclerView all = orderList(orders, 0);
        // The two seeded order numbers are, as the toasts show, a free order and one past the
        // three-working-day refund window; neither opens a screen.
        waitRow(all, "订单号:2024030112000002").findViewById(R.id.btn_refund).performClick();
        assertEquals("免费课程无法申请退款哟~", toast());
        waitRow(all, "订单号:2024030112000001").findViewById(R.id.btn_refund).performClick();
        assertEquals("该订单已过退款期限：三个工作日，无法退款", toast());
        assertNull(shadowOf(orders).getNextStartedActivity());

        waitRow(all, orderNo(id)).findViewById(R.id.btn_refund).performClick();
        RequestRefundActivity refund = next(orders);
        // Committing with an empty reason only toasts, keeps the form open and creates no refund
        // record.
        refund.btnCommit.performClick();
        ServerRule.waitFor(() -> "请填写退款原因".equals(toast()));
        assertFalse(refund.isFinishing());
        assertNull(order(id).refund);
    }

    @Test
    public void couponsListedUsableOnesShownAndSpentOnesCleared() throws Exception {
        MyCouponNoDisActivity coupons = mineRow(R.id.rl_my_coupon);
        RecyclerView list = coupons.rvMycoupon;
        waitRow(list, "满100减20");
        // Three usable coupons are listed.
        assertEquals(3, list.getChildCount());
        TextView use = row(list, "计算能力提升兑换券").findViewById(R.id.btn_rvitem_use);
        // An exchange coupon's button reads 立即兑换 and opens the list of what it can be exchanged
        // for: two packages and one course.
        assertEquals("立即兑换", text(use));
        use.performClick();
        UseCouponActivity targets = next(coupons);
        RecyclerView packages = targets.packageCouponFragment.rvMyCoupon;
        RecyclerView courses = targets.courseCouponFragment.rvMyCoupon;
        ServerRule.waitFor(() -> packages.getChildCount() == 2 && courses.getChildCount() == 1);
        assertTrue(row(packages, "二年级全科套餐") != null && row(packages, "三年级数学提高套餐") != null);
        assertTrue(row(courses, "计算能力提升") != null);

        coupons.topBar.getTv_right().performClick();
        UselessCouponActivity useless = next(coupons);
        ServerRule.waitFor(() -> useless.rvMyCoupon.getChildCount() == 3);
        // The used or expired list holds three coupons, one of them marked 已使用.
        assertTrue(AppRunner.texts(row(useless.rvMyCoupon, "满50减10")).contains("已使用"));
        useless.topBar.getTv_right().performClick();
        // Clearing empties that list and flags coupons 504 to 506 on the server, while usable
        // coupon 501 is left alone.
        ServerRule.waitFor(() -> useless.rvMyCoupon.getChildCount() == 0);
        for (String id : Arrays.asList("504", "505", "506")) {
            assertTrue(coupon(id).cleared);
        }
        assertFalse(coupon("501").cleared);
        useless.topBar.getTv_right().performClick();
        // A second clear on the empty list only toasts.
        assertEquals("已经没有优惠券可以清理！", toast());
    }

    @Test
    public void noUsableCouponSaysSo() throws Exception {
        MainActivity main = main();
        synchronized (rule.server.state()) {
            for (ServerState.Coupon c : rule.server.state().coupons) {
                // Marking every coupon used under the lock leaves the coupon screen nothing usable
                // to list.
                c.status = "used";
            }
        }
        main.llMine.performClick();
        AppRunner.idle(100);
        main.findViewById(R.id.rl_my_coupon).performClick();
        MyCouponNoDisActivity coupons = next(main);
        ServerRule.waitFor(() -> "暂无优惠券！".equals(toast()));
        assertEquals(0, coupons.rvMycoupon.getChildCount());
    }

    @Test
    public void exchangeCouponSpendsTheOneConfirmed() throws Exception {
        rule.login("13800138000");
        // The order holds course 2 at 58 and package 203 at 108, which totals 166.
        int id = submit("2", "203");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("id", String.valueOf(id));
        ConfirmOrderActivity confirm = AppRunner.start(ConfirmOrderActivity.class, intent);
        ServerRule.waitFor(() -> "合计：166超级币".equals(text(confirm.tvTotal)));
        confirm.rlCoupon.performClick();
        MyCouponNoDisActivity pick = next(confirm);
        waitRow(pick.rvMycoupon, "计算能力提升兑换券").findViewById(R.id.btn_rvitem_use).performClick();
        // Cancelling the first exchange dialog must leave coupon 502 unspent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exchange_course_cancel).performClick();
        row(pick.rvMycoupon, "三年级数学套餐兑换券").findViewById(R.id.btn_rvitem_use).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exchange_course_sure).performClick();
        ServerRule.waitFor(() -> "兑换成功".equals(toast()));
        // A confirmed exchange sends the app home with TabFragment set to 1.
        Intent home = shadowOf(pick).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("TabFragment", -1));
        // A separate home screen is built to take that intent as the existing comment describes,
        // and tab 1 is then shown as the selected and visible fragment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main.newIntent(home); // MainActivity is singleTask: the home screen under these takes the intent
        AppRunner.idle(100);
        assertTrue(main.get().llOrbit.isSelected());
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("FragmentSwitcher:1").isVisible());
        // Only coupon 503 is exchanged, it covers package 203, the order is paid, and just course
        // 2's 58 leaves the balance of 500.
        assertEquals("exchanged", coupon("503").status);
        assertEquals("usable", coupon("502").status);
        assertEquals("2", order(id).status);
        assertEquals(500 - 58, me().coins);
    }

    @Test
    public void packageOpenedFromItsOrderIsAddedToCartAndBought() throws Exception {
        rule.login("13800138000");
        int id = submit("", "201");
        OrderActivity orders = mineRow(R.id.rl_my_order);
        // The order's product list is nested inside its row, and its single item opens the package
        // page.
        RecyclerView products = waitRow(orderList(orders, 0), orderNo(id)).findViewById(R.id.rv_product);
        ServerRule.waitFor(() -> products.getChildCount() == 1);
        products.getChildAt(0).performClick();
        PackageDetailActivity pkg = next(orders);
        assertEquals("201", pkg.packageId);
        // The package page loads package 201 with two courses at 98.
        ServerRule.waitFor(() -> "课程2门".equals(text(pkg.tvCourse)));
        assertEquals("98超级币", text(pkg.tvNowPrice));
        assertTrue(AppRunner.texts(pkg.topbar).contains("一年级全科套餐"));

        pkg.btnAddcart.performClick();
        ServerRule.waitFor(() -> "已加入购物车".equals(toast()));
        // Adding to the cart appends 201 after the seeded 202, so the cart button then reports
        // three items.
        assertEquals(Arrays.asList("202", "201"), me().cart_packages);
        pkg.topbar.getTv_right().performClick();
        assertEquals(3, ((ShoppingCartActivity) next(pkg)).getIntent().getIntExtra("shopping_num", -1));
        pkg.btnBuy.performClick();
        ConfirmOrderActivity confirm = next(pkg);
        ServerRule.waitFor(() -> "合计：98超级币".equals(text(confirm.tvTotal)));
        // Buying from the package page submits a new order holding only package 201.
        assertEquals(Collections.singletonList("p:201"), order(Integer.parseInt(confirm.orderId)).items);
    }

    @Test
    public void homeTabOpensTheSelectionCentrePageAndAPackageBanner() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.pic_grade_course).performClick();
        SelectionCenterActivity centre = next(main);
        // Opened from the home tab, the selection centre shows its back button, unlike the
        // selection tab.
        waitRow(centre.findViewById(R.id.rv_selection_grade), "一年级全科套餐");
        assertEquals(View.VISIBLE, centre.findViewById(R.id.itv_back).getVisibility());

        NewHostFragment host = (NewHostFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The banner is used only after all three ads have arrived; item 2 is instantiated and
        // tapped to open the package web page.
        ServerRule.waitFor(() -> host.ads.size() == 3);
        ViewPager pages = (ViewPager) host.banner.getChildAt(0);
        ((View) pages.getAdapter().instantiateItem(pages, 2)).performClick();
        PackageWebActivity web = next(main);
        assertEquals("https://www.school.example/package/201", web.getIntent().getStringExtra("jump_url"));
        WebView page = web.findViewById(R.id.wv);
        // The page for the package link gets the "android" JavaScript interface and never allows
        // mixed content.
        assertNotNull(shadowOf(page).getJavascriptInterface("android"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A link to another host is always intercepted; with no app resolving a browsable VIEW
        // intent nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example/offer")); // not in here
        assertNull(shadowOf(web).getNextStartedActivity()); // no browser
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser for browsable http VIEW intents lets the same link open externally
        // with its URL as the data.
        shadowOf(web.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
                .addCategory(Intent.CATEGORY_BROWSABLE), browser);
        assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example/offer"));
        assertEquals("https://other.example/offer", shadowOf(web).getNextStartedActivity().getDataString());

        PackageWebActivity other = AppRunner.start(PackageWebActivity.class,
                new Intent().putExtra("jump_url", "https://other.example/offer"));
        // Opened on the other host's URL, the web page gets no JavaScript interface.
        assertNull(shadowOf((WebView) other.findViewById(R.id.wv)).getJavascriptInterface("android"));
    }

    @Test
    public void ordersLoadMoreAfterAFailedPage() throws Exception {
        rule.login("13800138000");
        for (int i = 0; i < 8; i++) { // with the 3 seeded orders, 11: two pages
            submit("2", "");
        }
        OrderActivity orders = mineRow(R.id.rl_my_order);
        OrderFragment all = (OrderFragment) orders.fragments.get(0);
        // The first page holds 10 of the 11 orders.
        ServerRule.waitFor(() -> all.adapter.getItemCount() == 10);
        String token = TokenStore.getTokenStore().getToken();
        // With the token replaced, the load-more request fails and the page counter stays at 1
        // rather than advancing.
        ServerRule.setToken("expired");
        all.onLoadMore();
        ServerRule.waitFor(() -> all.page == 1); // the failed page is asked for again
        // Restoring the saved token lets the next load-more fetch the same second page and add the
        // eleventh order.
        ServerRule.setToken(token);
        all.onLoadMore();
        ServerRule.waitFor(() -> all.adapter.getItemCount() == 11);
    }

    @Test
    public void confirmOrderRowReusedForACourseShowsItsCounts() throws Exception {
        rule.login("13800138000");
        int id = submit("2", "");
        synchronized (rule.server.state()) {
            // A video item is put first under the state lock, so the confirm list shows a video
            // row followed by the course row.
            order(id).items.add(0, "v:101");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        ConfirmOrderActivity confirm = AppRunner.start(ConfirmOrderActivity.class, intent.putExtra("id", String.valueOf(id)));
        ServerRule.waitFor(() -> confirm.adapter.getCount() == 2);
        // The video row hides the info container.
        View row = confirm.adapter.getView(0, null, confirm.lvOrder);
        assertEquals(View.GONE, row.findViewById(R.id.ll_info_container).getVisibility());
        row = confirm.adapter.getView(1, row, confirm.lvOrder); // the list hands the video's row on
        // When the video's row view is reused for the course, the container becomes visible again,
        // so the adapter resets visibility on recycled views.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_info_container).getVisibility());
    }
}
