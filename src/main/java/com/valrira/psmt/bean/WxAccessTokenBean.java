/*
 * Holds only two strings, so both getters return null when a reply lacks access_token or openid.
 */
package com.valrira.psmt.bean;

/** WeChat's sign-in reply (sns/oauth2/access_token): openid and access_token, or errcode/errmsg. */
public class WxAccessTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
