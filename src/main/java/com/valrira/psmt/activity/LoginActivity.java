package com.valrira.psmt.activity;

/**
 * The login screen RestPasswordActivity returns to after a password reset. The app logs in by SMS
 * code only (there is no password-login request), so this is the one login screen,
 * OneClickLoginActivity, under the name its caller uses; OneClickLoginActivity_ViewBinding binds
 * it.
 */
public class LoginActivity extends OneClickLoginActivity {
}
