/*
 * Read-only set of WeChat Pay values like WXPayBean, but the package value sits in a field named
 * packagevalue with no SerializedName, so with Gson's default naming it is read from a key of that
 * name.
 */
package com.valrira.psmt.bean;

public class WxPayInfoBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
