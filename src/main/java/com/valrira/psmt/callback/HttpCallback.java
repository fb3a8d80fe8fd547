package com.valrira.psmt.callback;

import com.valrira.psmt.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits replies into success (code 0) and error. Server business
 * errors arrive in onError with the server code and message, HTTP errors with the HTTP status,
 * and transport failures with {@link #CODE_NETWORK_ERROR}. Runs on the main thread (see
 * RetrofitClient).
 */
public abstract class HttpCallback<T extends BaseResponse> implements Callback<T> {

    /** onError code for a request that got no usable reply (no connection, timeout, bad JSON). */
    public static final int CODE_NETWORK_ERROR = -1;

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onError(response.code(), "服务器异常(" + response.code() + ")，请稍后重试");
            return;
        }
        T body = response.body();
        if (body == null) {
            onError(response.code(), "服务器返回数据为空");
            return;
        }
        if (body.getCode() != 0) {
            String msg = body.getMsg();
            onError(body.getCode(), msg == null || msg.isEmpty() ? "请求失败(" + body.getCode() + ")" : msg);
            return;
        }
        onSuccess(call, body);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(CODE_NETWORK_ERROR, "网络连接失败，请检查网络后重试");
    }
}
