/*
 * Holds a login result: an int cridits, a token, a user_id string and whether the user is new. It
 * shares the token and newUser shape with CooperateLoginBean but is a separate type.
 */
package com.valrira.psmt.bean;

public class LoginResponseBean {
    private int cridits;
    private String token;
    private String user_id;
    private boolean newUser;

    public int getCridits() {
        return cridits;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
