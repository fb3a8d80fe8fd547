/*
 * A refund's status and refund time, plus a list of reason entries, each with text and a ctime
 * string.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class RefundDetailBean {
    private String status;
    private String refund_time;
    private List<ReasonBean> reason;

    public String getStatus() {
        return status;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    /**
     * Times are unparsed strings. Sort the reasons by ctime only after parsing.
     */
    public static class ReasonBean {
        private String reason;
        private String ctime;

        public String getReason() {
            return reason;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
