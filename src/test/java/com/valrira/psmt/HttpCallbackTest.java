package com.valrira.psmt;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final String[] outcome = new String[1];

    private HttpCallback<BaseResponse> recorder() {
        return new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                outcome[0] = "success";
            }

            @Override
            public void onError(int code, String msg) {
                assertNotNull(msg);
                outcome[0] = "error " + code;
            }
        };
    }

    @Test
    public void successServerErrorAndNoServer() throws Exception {
        RetrofitClient.getAPIService().postSMSCode("13800138000").enqueue(recorder());
        ServerRule.waitFor(() -> outcome[0] != null);
        assertEquals("success", outcome[0]);

        outcome[0] = null;
        RetrofitClient.getAPIService().postSMSVerify("13800138000", "0000-wrong", "default").enqueue(recorder());
        ServerRule.waitFor(() -> outcome[0] != null);
        assertEquals("error 400", outcome[0]);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RetrofitClient.setBaseUrl("http://localhost:" + closedPort + "/");
        outcome[0] = null;
        RetrofitClient.getAPIService().postSMSCode("13800138000").enqueue(recorder());
        ServerRule.waitFor(() -> outcome[0] != null);
        assertEquals("error " + HttpCallback.CODE_NETWORK_ERROR, outcome[0]);
    }
}
