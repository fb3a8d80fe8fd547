/*
 * Checks how HttpCallback sorts replies from the rule's server into onSuccess or onError,
 * recording each outcome as a string. Four calls run in turn: a plain success, a business error
 * sent with an HTTP error status, a form reply that comes as HTTP 200 with an error code in its
 * body, and a connection to a port where nothing listens.
 */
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

    /**
     * A one-element array serves as a slot the anonymous callbacks can write to. It is reset to
     * null before each call, so each wait sees only the new outcome.
     */
    private final String[] outcome = new String[1];

    private <T extends BaseResponse> HttpCallback<T> recorder() {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(Call<T> call, T response) {
                // Success records the body's code, e.g. "success 0" for the SMS request.
                outcome[0] = "success " + response.getCode();
            }

            @Override
            public void onError(int code, String msg) {
                // Every error path, including the network failure, must come with a message.
                assertNotNull(msg);
                outcome[0] = "error " + code;
            }
        };
    }

    @Test
    public void successServerErrorFormReplyAndNoServer() throws Exception {
        RetrofitClient.getAPIService().postSMSCode("13800138000").enqueue(recorder());
        ServerRule.waitFor(() -> outcome[0] != null);
        assertEquals("success 0", outcome[0]);

        // A business error comes with an HTTP error status (400 here); onError gets the body's code.
        rule.login("13800138000");
        outcome[0] = null;
        RetrofitClient.getAPIService().getVideoQuestion(101, 999999, 0).enqueue(recorder());
        ServerRule.waitFor(() -> outcome[0] != null);
        assertEquals("error 40001", outcome[0]);

        // The SMS login form's reply to a wrong code is HTTP 200: its caller reads the code in onSuccess.
        outcome[0] = null;
        RetrofitClient.getAPIService().postReg("13800138000", "0000-wrong", "!", "test", 463).enqueue(recorder());
        ServerRule.waitFor(() -> outcome[0] != null);
        assertEquals("success 400", outcome[0]);

        int closedPort;
        // Binding port 0 takes a free port from the system. Closing the socket at once leaves that
        // port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the shared client at the closed port, so the next call fails to connect.
        RetrofitClient.setBaseUrl("http://localhost:" + closedPort + "/");
        outcome[0] = null;
        RetrofitClient.getAPIService().postSMSCode("13800138000").enqueue(recorder());
        ServerRule.waitFor(() -> outcome[0] != null);
        // A connection failure reports HttpCallback's network error code, not an HTTP status.
        assertEquals("error " + HttpCallback.CODE_NETWORK_ERROR, outcome[0]);
    }
}
