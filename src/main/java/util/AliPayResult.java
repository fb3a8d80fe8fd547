/*
 * Splits Alipay's result text once, in the constructor, using valueOf for resultStatus, memo and
 * result. The getters only return the stored strings, so a missing or null text gives "" for all
 * three.
 */
package util;

/**
 * The text Alipay's PayTask.pay answers, "resultStatus={9000};memo={...};result={...}", taken apart. resultStatus is
 * the outcome code: 9000 paid, 8000 being confirmed, anything else not paid (6001 the user left the cashier).
 */
public class AliPayResult {

    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    private final String resultStatus;
    private final String memo;
    private final String result;

    public AliPayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        memo = valueOf(rawResult, "memo");
        result = valueOf(rawResult, "result");
    }

    /** The outcome code ("9000", "8000", "6001"...). */
    public String getResultStatus() {
        return resultStatus;
    }

    /** The outcome code as well (one screen reads it under this name). */
    public String getResultCode() {
        return resultStatus;
    }

    /** Alipay's message for the outcome. */
    public String getMemo() {
        return memo;
    }

    /** The signed order result (empty when not paid). */
    public String getResult() {
        return result;
    }

    public String getResultInfo() {
        return result;
    }

    /** The text between "key={" and the "}" that ends it (before the next ";key={" or the end); "" if absent. */
    private static String valueOf(String raw, String key) {
        if (raw == null) {
            return "";
        }
        String open = key + "={";
        int start = -1;
        int from = 0;
        while (from <= raw.length()) {
            int at = raw.indexOf(open, from);
            if (at < 0) {
                break;
            }
            // A match counts only at the very start or right after ';'. A "key={" that appears
            // inside another value is therefore skipped, and the search resumes from the next
            // character.
            if (at == 0 || raw.charAt(at - 1) == ';') {
                start = at + open.length();
                break;
            }
            from = at + 1;
        }
        if (start < 0) {
            return "";
        }
        int end = raw.length();
        // The value ends where the nearest ";key={" of any known key begins after it, so a value
        // may itself contain ';' or '}'.
        for (String other : KEYS) {
            int next = raw.indexOf(";" + other + "={", start);
            if (next >= 0 && next < end) {
                end = next;
            }
        }
        String value = raw.substring(start, end);
        // Strips the closing brace. Example: in "resultStatus={9000};memo={};result={x}", memo
        // spans "}" up to ";result={", which leaves "".
        return value.endsWith("}") ? value.substring(0, value.length() - 1) : value;
    }
}
