/*
 * Holds the token returned by registration.
 */
package com.valrira.psmt.bean;

public class RegisterBean {
    private String token;

    public String getToken() {
        return token;
    }
}
