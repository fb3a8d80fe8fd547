/*
 * Turns Retrofit's two outcomes into one pair of handlers: onResponse sorts replies into onSuccess
 * or onError, and onFailure always ends in onError. Each path calls exactly one of the two, so a
 * subclass sees exactly one outcome per call and only has to implement the two abstract methods.
 */
package com.valrira.psmt.callback;

import com.google.gson.Gson;
import com.valrira.psmt.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits replies by HTTP status. Every reply the server answered with a 2xx
 * status and a body arrives in onSuccess, whatever its code (the SMS and login forms read a nonzero
 * code there). A reply with an HTTP error status arrives in onError with the code and msg of its
 * JSON error body, or with the HTTP status when that body is unreadable; transport failures with
 * {@link #CODE_NETWORK_ERROR}. Runs on the main thread (see RetrofitClient).
 */
public abstract class HttpCallback<T extends BaseResponse> implements Callback<T> {

    /** onError code for a request that got no usable reply (no connection, timeout, bad JSON). */
    public static final int CODE_NETWORK_ERROR = -1;

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            BaseResponse error = null;
            try {
                // A fresh Gson per error; string() consumes the error body, so it cannot be read
                // again later. An empty body gives null and a non-JSON body throws, both leaving
                // error null.
                error = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
            } catch (Exception e) {
                // Not the server's JSON error body: the HTTP status stands for it.
            }
            // A JSON body without msg counts as unreadable too: HTTP 500 with {"code":10} goes to
            // the else branch and reports 500, not 10.
            if (error != null && error.getMsg() != null) {
                onError(error.getCode(), error.getMsg());
            } else {
                // The status goes into the text as well, e.g. 502 gives 服务器异常(502)，请稍后重试.
                onError(response.code(), "服务器异常(" + response.code() + ")，请稍后重试");
            }
            // Keeps error statuses away from the body handling below, so onSuccess never runs for
            // them.
            return;
        }
        T body = response.body();
        // A 2xx reply with no body, such as 204, goes to onError with that 2xx status, so
        // onSuccess never receives null.
        if (body == null) {
            onError(response.code(), "服务器返回数据为空");
            return;
        }
        onSuccess(call, body);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The Throwable is dropped: timeouts, lost connections, unparseable bodies and cancelled
        // calls all report the same code and message.
        onError(CODE_NETWORK_ERROR, "网络连接失败，请检查网络后重试");
    }
}
