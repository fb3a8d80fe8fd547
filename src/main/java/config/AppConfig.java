package config;

/**
 * Build-time switches and defaults.
 */
public class AppConfig {

    /** Default server address; the address in use is the "base_url" setting (see RetrofitClient). */
    public static final String BASE_URL = "http://localhost:8080/";

    /** Hides the WeChat payment option on the recharge screen. */
    public static boolean hideWechatPay = false;

    /** Hides the WeChat and Moments share targets. */
    public static boolean isHideWechat = false;
}
