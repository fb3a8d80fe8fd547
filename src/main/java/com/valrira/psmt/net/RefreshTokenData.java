package com.valrira.psmt.net;

/**
 * Login credentials kept by {@link TokenStore}. Callers change it and hand it back with
 * {@code TokenStore.getTokenStore().setRefreshTokenData(data)}, which saves it.
 */
public class RefreshTokenData {
    private String token;
    private String csrfToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }
}
