// Stand-in for the app's own server, which is not to be had: HTTP routing for every ApiService method (see below).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's own server (which is not to be had): the API of com.valrira.psmt.net.ApiService,
 * served over the JDK's HTTP server from the state in {@link ServerState}.
 * <ul>
 * <li>POST /api/&lt;method&gt;: form-urlencoded fields, login token in the "token" header; replies
 * {"code":0,"msg":"ok","data":...}; errors carry a non-zero code and a readable msg (401 = not logged in)
 * under an HTTP error status (the code when it is one, else 400), except the SMS and login forms
 * ({@link #FORM_REPLIES}), whose callers read the code of an HTTP 200 reply.</li>
 * <li>GET /sns/oauth2/access_token (appid, secret, code, grant_type): WeChat's sign-in, which trades
 * the code of a WeChat login for an openid (the same for the same code) and a fresh access token.</li>
 * <li>GET /img/&lt;name&gt;.png: the picture uploaded under that name, else a small solid-colour PNG; GET /video/&lt;vid&gt;: a small byte payload.</li>
 * <li>POST /notify/alipay (out_trade_no, trade_status=TRADE_SUCCESS): marks that order paid.</li>
 * </ul>
 * SMS codes are printed as "SMS to &lt;phone&gt;: &lt;code&gt;" and kept for {@link #lastSmsCode}.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Replies whose first callers read a nonzero code in onSuccess: always HTTP 200. */
    private static final List<String> FORM_REPLIES = Arrays.asList("postReg", "postSMSCode", "postSMSCodeFindPSW");

    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerState state;
    private boolean verbose;

    private StubServer(HttpServer http, ExecutorService pool, ServerState state) {
        this.http = http;
        this.pool = pool;
        this.state = state;
    }

    /** Starts a server with fresh seed state; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool, ServerState.load());
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The state, for assertions. Lock on it while reading from another thread. */
    public ServerState state() {
        return state;
    }

    /** The last SMS code made for this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.verbose = true;
        System.out.println("Stub server running at " + server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + port()) + "/";
            boolean post = "POST".equals(ex.getRequestMethod());
            if (path.startsWith("/api/") && post) {
                api(ex, path.substring(5), base);
            } else if (path.equals("/sns/oauth2/access_token")) {
                send(ex, 200, "application/json; charset=utf-8", wxAccessToken(form(ex)));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                byte[] upload;
                synchronized (state) {
                    upload = state.uploads.get(name);
                }
                send(ex, 200, "image/png", upload != null ? upload : png(name));
            } else if (path.startsWith("/video/")) {
                byte[] body = video(path.substring(7));
                send(ex, body == null ? 404 : 200, "video/mp4", body == null ? new byte[0] : body);
            } else if (path.equals("/notify/alipay") && post) {
                Map<String, String> p = form(ex);
                boolean ok;
                synchronized (state) {
                    String total = p.get("total_amount") != null ? p.get("total_amount") : p.get("total_fee");
                    ok = p.get("out_trade_no") != null && state.alipayNotify(p.get("out_trade_no"), p.get("trade_status"), total);
                }
                log("notify " + p.get("out_trade_no") + " -> " + ok);
                send(ex, 200, "text/plain; charset=utf-8", (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(500, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name, String base) throws IOException {
        Params p = new Params(form(ex));
        String token = ex.getRequestHeaders().getFirst("token");
        ServerState.Ctx c = new ServerState.Ctx(token, base);
        int code = 0;
        String msg = "ok";
        Object data = null;
        String csrf;
        synchronized (state) {
            try {
                data = call(name, c, p);
            } catch (ServerState.ApiError e) {
                code = e.code;
                msg = e.getMessage();
            }
            csrf = state.csrfFor(token);
        }
        log("POST /api/" + name + " -> " + code + (code == 0 ? "" : " " + msg));
        if (csrf != null) {
            ex.getResponseHeaders().set("X-CSRF-Token", csrf);
        }
        int status = code == 0 || FORM_REPLIES.contains(name) ? 200 : code >= 400 && code <= 599 ? code : 400;
        send(ex, status, "application/json; charset=utf-8", json(code, msg, data));
    }

    /** WeChat's sign-in: any non-empty code is one WeChat issued. */
    private static byte[] wxAccessToken(Map<String, String> p) {
        Map<String, Object> reply = new LinkedHashMap<>();
        // The appid, secret and grant_type fields are never read, so any values pass, whereas
        // WeChat rejects an unknown appid or a wrong secret; the same code can also be traded here
        // again and again, while WeChat accepts each code only once.
        String code = p.get("code");
        if (code == null || code.isEmpty()) {
            reply.put("errcode", 40029);
            reply.put("errmsg", "invalid code");
        } else {
            reply.put("access_token", UUID.randomUUID().toString());
            reply.put("expires_in", 7200);
            reply.put("refresh_token", UUID.randomUUID().toString());
            // The openid comes only from the code, as a name-based UUID of its UTF-8 bytes, so two
            // different codes give two different openids even for one person, unlike WeChat, where
            // the openid stays the same for one user within one app.
            reply.put("openid", "wx-" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)));
            reply.put("scope", "snsapi_userinfo");
        }
        return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private void log(String line) {
        if (verbose) {
            System.out.println(line);
        }
    }

    private static byte[] json(int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("data", data);
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Form fields from the body (x-www-form-urlencoded, UTF-8) and the query string. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), map);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        parse(new String(buf.toByteArray(), StandardCharsets.UTF_8), map);
        return map;
    }

    private static void parse(String s, Map<String, String> map) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Form fields with typed access; a missing or bad number is a 400 reply. */
    static class Params {
        final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String s(String k) {
            return map.get(k);
        }

        int i(String k) {
            try {
                return Integer.parseInt(map.get(k).trim());
            } catch (RuntimeException e) {
                throw new ServerState.ApiError(400, "参数错误：" + k);
            }
        }

        int i(String k, int def) {
            return map.get(k) == null || map.get(k).trim().isEmpty() ? def : i(k);
        }

        Integer opt(String k) {
            return map.get(k) == null ? null : i(k);
        }
    }

    /** One route per ApiService method (path "api/" + name). */
    private Object call(String name, ServerState.Ctx c, Params p) {
        ServerState s = state;
        switch (name) {
            // auth / account / profile
            case "getVerifyToken": return s.getVerifyToken(c);
            case "getShowPage": return s.getShowPage(c);
            case "postReg": return s.postReg(c, p.s("phone"), p.s("code"));
            case "postRegBind":
                return s.postRegBind(c, p.s("phone"), p.s("password"), p.s("code"), p.s("inviteCode"), p.s("openId"),
                        p.s("loginType"));
            case "bindCooperateUser": return s.bindCooperateUser(c, p.s("phone"), p.s("code"), p.s("openId"), p.s("loginType"));
            case "guestLogin": return s.guestLogin(c, p.s("openId"), p.s("loginType"));
            case "postSMSCode": return s.postSMSCode(c, p.s("phone"));
            case "postSMSCodeFindPSW": return s.postSMSCodeFindPSW(c, p.s("phone"));
            case "postSMSVerify": return s.postSMSVerify(c, p.s("phone"), p.s("code"));
            case "postChangePassWord":
                return s.postChangePassWord(c, p.s("phone"), p.s("code"), p.s("password"), p.s("passwordConfirm"));
            case "postResetPasword": return s.postResetPasword(c, p.s("oldPassword"), p.s("password"), p.s("passwordConfirm"));
            case "postSMS": return s.postSMS(c, p.s("phone"));
            case "postChangePhone": return s.postChangePhone(c, p.s("phone"), p.s("code"));
            case "postUpdateProfile": return s.postUpdateProfile(c, p.s("value"), p.s("field"));
            case "getPersonal": return s.getPersonal(c);
            case "postUpdateAvatar": return s.postUpdateAvatar(c, p.s("avatar"));
            case "bindCooperateAccount": return s.bindCooperateAccount(c, p.s("loginType"), p.s("openId"));
            case "getAppVersion": return s.getAppVersion(c);
            case "commitDeviceInfo": return s.commitDeviceInfo(c, p.map);
            case "getContactInfo": return s.getContactInfo(c);
            // VIP / payment / recharge
            case "vipVerifyInfo": return s.vipVerifyInfo(c);
            case "getVipPackageInfo": return s.getVipPackageInfo(c);
            case "createOrder": return s.createOrder(c, p.s("payType"), p.i("productId"));
            case "getVipAliPayInfo": return s.getVipAliPayInfo(c, p.i("orderId"));
            case "getVipWxPayInfo": return s.getVipWxPayInfo(c, p.i("orderId"));
            case "getVipOrderHistoryInfo": return s.getVipOrderHistoryInfo(c);
            case "getRechargeInfo": return s.getRechargeInfo(c);
            case "postRechargeOrder": return s.postRechargeOrder(c, p.i("money"), p.s("channel"));
            case "getPayInfo": return s.getPayInfo(c, p.s("orderId"));
            case "getWeChatPayInfo": return s.getWeChatPayInfo(c, p.s("orderId"));
            case "getRecharHistoryInfo": return s.getRecharHistoryInfo(c, p.i("page", 1), p.i("size", 20), p.s("filter"));
            // cart / orders / coupons / refunds
            case "getShoppingCart": return s.getShoppingCart(c);
            case "postAddCart": return s.postAddCart(c, p.s("chapterIds"), p.s("packageIds"));
            case "getPackageDetail": return s.getPackageDetail(c, p.s("packageId"));
            case "postCartDel": return s.postCartDel(c, p.s("chapterIds"), p.s("packageIds"));
            case "postSubmitOrder": return s.postSubmitOrder(c, p.s("chapterIds"), p.s("packageIds"));
            case "getOrder": return s.getOrder(c, p.i("page", 1), p.i("type", 0));
            case "postPayOrder": return s.postPayOrder(c, p.s("orderId"), p.s("couponId"));
            case "getOrderInfo": return s.getOrderInfo(c, p.s("orderId"));
            case "postCancelOrder": return s.postCancelOrder(c, p.s("orderId"));
            case "postDeleteOrder": return s.postDeleteOrder(c, p.s("orderId"));
            case "postNewlyBuy": return s.postNewlyBuy(c, p.i("orderId"));
            case "postCancelRefundOrder": return s.postCancelRefundOrder(c, p.s("id"));
            case "postRefund": return s.postRefund(c, p.s("reason"), p.s("orderId"));
            case "getRefundDetailData": return s.getRefundDetailData(c, p.s("rid"));
            case "getUsableCouponData": return s.getUsableCouponData(c, p.s("token"), p.opt("orderId"));
            case "getUseCouponCouese": return s.getUseCouponCouese(c, p.s("token"), p.s("ticketId"));
            case "getUseCouponPackage": return s.getUseCouponPackage(c, p.s("ticketId"));
            case "exchangeCourse":
                return s.exchangeCourse(c, p.s("token"), p.i("ticketId"), p.i("courseId", -1), p.s("csrfToken"));
            case "getUselessCoupon": return s.getUselessCoupon(c, p.s("token"));
            case "clearUselessCoupon": return s.clearUselessCoupon(c, p.s("token"), p.s("couponIds"), p.s("csrfToken"));
            // cash back / sharing / lottery / misc
            case "getAppShareCode": return s.getAppShareCode(c);
            case "sendMessageCaptcha": return s.sendMessageCaptcha(c, p.s("phone"));
            case "getCashBackQualification": return s.getCashBackQualification(c, p.s("phone"), p.s("code"));
            case "getCashBackInfo": return s.getCashBackInfo(c);
            case "getCashBackListInfo": return s.getCashBackListInfo(c, p.i("page", 1));
            case "getCashBack": return s.getCashBack(c, p.s("phone"), p.s("code"), p.s("account"), p.s("money"));
            case "bindCashBackAccount": return s.bindCashBackAccount(c, p.s("account"), p.s("trueName"));
            case "getLotteryListData": return s.getLotteryListData(c, p.s("vid"));
            case "getLotteryResultData": return s.getLotteryResultData(c, p.s("vid"));
            case "getFindMoreAppData": return s.getFindMoreAppData(c);
            case "getAdsData": return s.getAdsData(c);
            case "getOndemandVideoListData": return s.getOndemandVideoListData(c);
            case "commitCommentLike": return s.commitCommentLike(c, p.i("id"), p.i("type", 1));
            case "getMessageData": return s.getMessageData(c);
            case "getOrderMessage": return s.getOrderMessage(c);
            case "postReadMessage": return s.postReadMessage(c, p.s("ids"));
            case "postDeleteMessage": return s.postDeleteMessage(c, p.s("ids"));
            case "getMyFeedback": return s.getMyFeedback(c);
            case "getHomeData": return s.getHomeData(c);
            case "getHotSearch": return s.getHotSearch(c);
            case "searchCourse": return s.searchCourse(c, p.s("keyword"));
            // learning / exercise / statistics
            case "getMyChapter": return s.getMyChapter(c, p.i("chapterId", -1));
            case "getVideoHistory": return s.getVideoHistory(c, p.i("page", 1));
            case "postVideoWatch": return s.postVideoWatch(c, p.s("vid"), p.i("position"), p.i("seconds"));
            case "getVideoQuestion": return s.getVideoQuestion(c, p.i("vid"), p.i("qid", 0));
            case "postSubmitAnswer": return s.postSubmitAnswer(c, p.i("qid"), p.s("answer"), p.i("time", 0));
            case "getExcersizeResult": return s.getExcersizeResult(c, p.i("vid"));
            case "postExcerciseFeedback": return s.postExcerciseFeedback(c, p.i("qid"), p.i("type"), p.i("source", 3), p.s("desc"));
            case "getQuestion": return s.getQuestion(c, p.s("vid"));
            case "isChooseSubjectGrade": return s.isChooseSubjectGrade(c);
            case "getAIPracticeReport": return s.getAIPracticeReport(c);
            case "getVideoLearnInfoData": return s.getVideoLearnInfoData(c, p.s("timeRange"));
            case "getVideoWatchTimeData": return s.getVideoWatchTimeData(c);
            case "getModuleQuestionInfoData": return s.getModuleQuestionInfoData(c, p.s("timeRange"));
            case "getModuleDoQuestionData": return s.getModuleDoQuestionData(c);
            case "getSelectionGrade": return s.getSelectionGrade(c);
            case "getQuestionById": return s.getQuestionById(c, p.i("qid"));
            case "getMyQuestionSubject": return s.getMyQuestionSubject(c, p.i("subject"));
            case "getMyQuestionList":
                return s.getMyQuestionList(c, p.i("subject"), p.i("mid", 0), p.i("result", 0), p.s("timeRange"));
            case "getSubjectAndModule": return s.getSubjectAndModule(c);
            case "getAIPracticeQuestion": return s.getAIPracticeQuestion(c, p.s("mid"));
            case "postAIPracticeAnswer": return s.postAIPracticeAnswer(c, p.s("mid"), p.s("answers"));
            // course page and comments
            case "getCourseDetail": return s.getCourseDetail(c, p.s("cid"), p.s("vid"));
            case "getCourseComment": return s.getCourseComment(c, p.s("cid"));
            case "postCourseComment": return s.postCourseComment(c, p.s("cid"), p.s("content"));
            case "getCommentDetail": return s.getCommentDetail(c, p.i("commentId"));
            case "postCommentReply": return s.postCommentReply(c, p.i("commentId"), p.i("toId", 0), p.s("content"));
            default: throw new ServerState.ApiError(404, "接口不存在：" + name);
        }
    }

    // ---- media ----

    /** A 48x48 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int size = 48, rgb = name.hashCode();
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (0x40 | (rgb >> 16));
                raw[i++] = (byte) (0x40 | (rgb >> 8));
                raw[i++] = (byte) (0x40 | rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        while (!deflater.finished()) {
            idat.write(b, 0, deflater.deflate(b));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", idat.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** 4 KB standing for a video file, or null for an unknown video. */
    private byte[] video(String vid) {
        ServerState.Video v;
        synchronized (state) {
            v = state.videoById.get(vid);
        }
        if (v == null) {
            return null;
        }
        byte[] head = ("STUBVIDEO " + v.id + " " + v.timelen + "s\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[4096];
        for (int i = 0; i < body.length; i++) {
            body[i] = i < head.length ? head[i] : (byte) ((i * 31 + v.id.hashCode()) & 0xff);
        }
        return body;
    }
}
