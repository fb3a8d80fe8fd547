/*
 * Holds a login result: a token, and whether the user is new, which reads false when absent.
 */
package com.valrira.psmt.bean;

public class CooperateLoginBean {
    private String token;
    private boolean newUser;

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
