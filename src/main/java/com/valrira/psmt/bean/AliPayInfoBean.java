/*
 * Holds the fields of an Alipay order as strings: partner, seller id, order number, subject, body,
 * total fee, notify address and signature. AliPayBean extends this class without adding any
 * fields.
 */
package com.valrira.psmt.bean;

public class AliPayInfoBean {
    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    /**
     * The amount stays a String exactly as received, so no floating-point rounding touches it
     * here.
     */
    private String total_fee;
    private String notify_url;
    private String sign;

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign() {
        return sign;
    }
}
