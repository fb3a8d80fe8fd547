// Stand-in for Alipay's PayTask (com.alipay.sdk.app), which no registry serves. This is a billing
// stand-in: no payment is ever made, so pay(..) answers what Alipay answers when the user leaves
// the cashier without paying, resultStatus 6001 ("user cancelled"). It never answers 9000 (paid) on
// its own; only a test's own call to setNextResultForTest(..) (never called by app code) makes the
// next pay(..) answer something else.
// The app calls pay(orderInfo, showLoading) on a worker thread and parses the returned string
// "resultStatus={..};memo={..};result={..}" (AliPayResult).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PayTask {

    public static final String STATUS_USER_CANCELLED = "6001";

    private static final List<String> orders = new ArrayList<>();
    private static String[] nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the signed order string from the server and answers the payment result string. Without a
     * test override the order stays unpaid (6001).
     */
    public String pay(String orderInfo, boolean showLoading) {
        // showLoading and the stored activity go unused and nothing appears on screen, unlike
        // Alipay's PayTask, which opens its own cashier (with a loading view when showLoading is
        // true) and blocks until the user finishes.
        String[] result;
        synchronized (PayTask.class) {
            orders.add(orderInfo);
            result = nextResult;
            nextResult = null;
        }
        if (result == null) {
            result = new String[]{STATUS_USER_CANCELLED, "用户中途取消", ""};
        }
        return "resultStatus={" + result[0] + "};memo={" + result[1] + "};result={" + result[2] + "}";
    }

    // ---- used by tests only ----

    /** Makes the next pay(..) (one call only) answer the given status, memo and result. */
    public static synchronized void setNextResultForTest(String resultStatus, String memo, String result) {
        nextResult = new String[]{resultStatus, memo == null ? "" : memo, result == null ? "" : result};
    }

    /** The order strings pay(..) was given, in call order. */
    public static synchronized List<String> getOrders() {
        return new ArrayList<>(orders);
    }

    public static synchronized void resetForTest() {
        orders.clear();
        nextResult = null;
    }
}
