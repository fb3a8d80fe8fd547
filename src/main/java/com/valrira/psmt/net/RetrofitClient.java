package com.valrira.psmt.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.valrira.psmt.application.MyApplication;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shared {@link ApiService}. The server address is the "base_url" setting
 * (SharedPreferences file "config"), defaulting to {@link AppConfig#BASE_URL}. Every request
 * carries the login token in the "token" header; callbacks run on the main thread.
 */
public class RetrofitClient {
    public static final String PREFS = "config";
    public static final String KEY_BASE_URL = "base_url";

    private static Context appContext;
    private static ApiService apiService;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized ApiService getAPIService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            apiService = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    public static String getBaseUrl() {
        SharedPreferences sp = prefs();
        String url = sp == null ? null : sp.getString(KEY_BASE_URL, null);
        if (url == null || url.trim().isEmpty()) {
            url = AppConfig.BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** Stores a new server address; the next getAPIService() uses it. */
    public static synchronized void setBaseUrl(String baseUrl) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_BASE_URL, baseUrl).commit();
        }
        apiService = null;
    }

    private static SharedPreferences prefs() {
        Context context = appContext != null ? appContext : MyApplication.getInstance();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds the "token" header and records the server time and CSRF token of each reply. */
    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = TokenStore.getTokenStore().getToken();
            if (token != null) {
                request = request.newBuilder().header("token", token).build();
            }
            Response response = chain.proceed(request);
            Date date = response.headers().getDate("Date");
            TokenStore.getTokenStore().setRequestTime(date != null ? date.getTime() : System.currentTimeMillis());
            String csrf = response.header("X-CSRF-Token");
            if (csrf != null) {
                TokenStore.getTokenStore().setCsrfToken(csrf);
            }
            return response;
        }
    }
}
