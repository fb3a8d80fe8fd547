// Stand-in for the app's own server: the state it keeps (seeded from seed.json) and the real work of each API method.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * What the server stand-in knows. It is loaded from the classpath resource stubserver/seed.json and then
 * changed only by API calls and the Alipay notify. Each API operation returns the "data" of its reply
 * (maps and lists keyed by the app's bean field names) or throws {@link ApiError}. StubServer calls every
 * operation while holding this object's lock.
 */
public class ServerState {
    public static final long DAY = 24L * 3600 * 1000;
    static final int PAGE = 10;

    /** A reply with a non-zero code and a readable message. */
    public static class ApiError extends RuntimeException {
        public final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Who is asking: the "token" header (may be null) and the base URL the client used ("http://host:port/"). */
    public static class Ctx {
        final String token;
        final String base;

        Ctx(String token, String base) {
            this.token = token;
            this.base = base;
        }
    }

    // ---- records (public fields so tests can assert on them) ----

    public static class User {
        public String uid, phone, password, nick, username, avatar, grade, classes, subjects;
        public String sex, birthday, email, place, school;
        public String invite_code, invited_by, alipay_account, true_name, cashback_phone, last_login_day;
        public int coins, credits, streak, last_award, created_days_ago, vip_days;
        /** The chosen AI-practice module and the AI-practice level (1-5). */
        public String ai_module;
        public int ai_level = 1;
        /** Seed only: days since the last login (-1 = never); sets last_login_day. */
        public int last_login_days_ago = -1;
        public long created, vip_until;
        public boolean vip_purchased, qualified, guest;
        public List<String> bindings = new ArrayList<>();
        public List<Own> owned = new ArrayList<>();
        public List<String> cart_courses = new ArrayList<>();
        public List<String> cart_packages = new ArrayList<>();
    }

    /** A course or on-demand video the user may watch; expire 0 = for ever. */
    public static class Own {
        public String kind, id;
        public int expire_days;
        public long expire;
    }

    public static class Named {
        public String id, sid, name;
    }

    public static class Course {
        public String id, sid, mid, title, img, desc, teacher;
        public int price, yprice, total_videos, buyers, expire_days;
        public List<Video> videos = new ArrayList<>();
    }

    public static class Video {
        public String id, title;
        public int timelen;
        /** Anyone may watch it (a trial video). */
        public boolean free;
        public List<Question> questions = new ArrayList<>();
        transient Course course;
    }

    public static class Question {
        public int id, credits = 2;
        public String question, a, b, c, d, answer, hard, description;
        transient Video video;
    }

    public static class Pkg {
        public String id, title, img;
        public int price, yprice, expire_days;
        public boolean grade;
        public List<String> courses = new ArrayList<>();
    }

    public static class VipPkg {
        public int id, month, orig, price;
        public String title;
    }

    /** type "4"/"5" = exchange coupon for a course/package (target); any other type takes value off at min. */
    public static class Coupon {
        public String id, uid, type, name, type_name, target, status;
        public int value, min, expire_days;
        public long expire;
        public boolean cleared;
    }

    /** A course order; items are "c:<course>", "p:<package>" or "v:<video>". status 1 unpaid, 2 paid, 3 refund, 4 cancelled. */
    public static class Order {
        public int id, amount, total, days_ago;
        public String orderid, uid, status, coupon;
        public List<String> items = new ArrayList<>();
        public long created, paid;
        public Refund refund;
        public boolean deleted;
    }

    /** status 1 in review, 2 refunded, 3 refused. */
    public static class Refund {
        public String id, status;
        public List<Reason> reasons = new ArrayList<>();
        public long done;
    }

    public static class Reason {
        public String reason;
        public long time;
    }

    /** A membership order; status 1 unpaid, 2 paid. */
    public static class VipOrder {
        public int id, pkg, months, fee;
        public String orderid, uid, payport, status, prepayid;
        public long created, paid;
    }

    /** A coin recharge; status 1 unpaid, 2 paid. */
    public static class Recharge {
        public int id, money, coins;
        public String orderid, uid, channel, status, prepayid;
        public long created, paid;
    }

    public static class Watch {
        public String uid, vid;
        public int position, seconds, days_ago;
        public long time;
    }

    public static class Answer {
        public String uid, vid, answer;
        public int qid, seconds, credits, days_ago;
        public boolean correct;
        public long time;
    }

    public static class Draw {
        public String uid, vid;
        public int cents, days_ago;
        public long time;
    }

    /** Cash-back account entry: type 0 invite reward, 1 withdrawal, 2 lottery prize. */
    public static class CashRecord {
        public String uid, type, desc;
        public int cents, status, days_ago;
        public long time;
    }

    /** kind "order" or "remind". */
    public static class Message {
        public String id, uid, kind, message;
        public int days_ago;
        public long time;
        public boolean read, deleted;
    }

    /** A course comment (parent 0) or a reply to comment parent, answering reply to (0 = the comment). */
    public static class Comment {
        public int id, like, parent, to, days_ago;
        public String cid, uid, content;
        public long time;
    }

    public static class Ad {
        public String title, content, img, linkurl;
        public int end_days;
        public long end;
    }

    public static class App {
        public String title, desc, img, linkurl;
        public int on_line;
    }

    public static class Assess {
        public int min;
        public String content, author;
    }

    public static class Prize {
        public int cents, weight;
    }

    public static class Config {
        public String wx, alipay_partner, alipay_seller, wx_appid, wx_partnerid, sign_secret;
        public String share_title, share_desc;
        public boolean festival;
        public int coin_rate = 1, register_credits, daily_credits, level_step = 100, vip_multiple = 2, invite_reward;
        public int share_r, share_g, share_b, lottery_none_weight;
        /** User level names; level = credits / level_step + 1. */
        public List<String> level_names = new ArrayList<>();
        public long lottery_seed;
        public Coupon new_user_coupon;
        public List<Prize> lottery_prizes = new ArrayList<>();
        public List<Assess> assess = new ArrayList<>();
        /** The newest app version: version, notes, url. */
        public Map<String, String> app_version = new LinkedHashMap<>();
    }

    static class Session {
        final String uid, csrf;

        Session(String uid, String csrf) {
            this.uid = uid;
            this.csrf = csrf;
        }
    }

    // ---- state (filled from seed.json, then changed by the API) ----
    public Config config = new Config();
    public List<User> users = new ArrayList<>();
    public List<Named> subjects = new ArrayList<>();
    public List<Named> modules = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Pkg> packages = new ArrayList<>();
    public List<VipPkg> vip_packages = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<VipOrder> vip_orders = new ArrayList<>();
    public List<Recharge> recharges = new ArrayList<>();
    public List<Watch> watches = new ArrayList<>();
    public List<Answer> answers = new ArrayList<>();
    public List<Draw> draws = new ArrayList<>();
    public List<CashRecord> cash_records = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<App> apps = new ArrayList<>();
    public List<Map<String, String>> devices = new ArrayList<>();
    /** uid, qid, type, source, desc, time (seed: days_ago), reply, images (picture names, comma-joined). */
    public List<Map<String, String>> feedback = new ArrayList<>();
    public List<String> hot_search = new ArrayList<>();
    public Set<String> likes = new HashSet<>();
    /** Uploaded pictures by name, served as img/&lt;name&gt;.png. */
    public Map<String, byte[]> uploads = new HashMap<>();
    /** Every SMS code made, in order: {phone, code}. */
    public List<String[]> smsLog = new ArrayList<>();

    transient Map<String, String> smsCodes = new HashMap<>();
    transient Map<String, Session> sessions = new HashMap<>();
    transient Map<String, Course> courseById = new HashMap<>();
    transient Map<String, Video> videoById = new HashMap<>();
    transient Map<Integer, Question> questionById = new HashMap<>();
    transient SecureRandom secure = new SecureRandom();
    transient Random lottery;
    transient int seq = 20000;

    /** Loads stubserver/seed.json from the class path. */
    public static ServerState load() {
        InputStream in = ServerState.class.getClassLoader().getResourceAsStream("stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path");
        }
        ServerState s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ServerState.class);
        s.init();
        return s;
    }

    /** Turns the seed's relative days into times and builds the indexes. */
    void init() {
        if (smsCodes == null) {
            // Gson leaves transient fields alone only when it ran the constructor; be safe either way.
            smsCodes = new HashMap<>();
            sessions = new HashMap<>();
            courseById = new HashMap<>();
            videoById = new HashMap<>();
            questionById = new HashMap<>();
            secure = new SecureRandom();
            seq = 20000;
        }
        long now = now();
        for (User u : users) {
            u.created = now - u.created_days_ago * DAY;
            u.vip_until = u.vip_days > 0 ? now + u.vip_days * DAY : 0;
            if (u.last_login_days_ago >= 0) {
                u.last_login_day = day(now - u.last_login_days_ago * DAY);
            }
            for (Own o : u.owned) {
                o.expire = o.expire_days == 0 ? 0 : now + o.expire_days * DAY;
            }
            seq = Math.max(seq, num(u.uid) + 1);
        }
        for (Course c : courses) {
            courseById.put(c.id, c);
            for (Video v : c.videos) {
                v.course = c;
                videoById.put(v.id, v);
                for (Question q : v.questions) {
                    q.video = v;
                    questionById.put(q.id, q);
                }
            }
        }
        for (Coupon cp : coupons) {
            cp.expire = now + cp.expire_days * DAY;
            seq = Math.max(seq, num(cp.id) + 1);
        }
        for (Order o : orders) {
            o.created = now - o.days_ago * DAY - 3600_000L;
            o.paid = "1".equals(o.status) || "4".equals(o.status) ? 0 : o.created + 60_000L;
            seq = Math.max(seq, o.id + 1);
        }
        for (Watch w : watches) {
            w.time = now - w.days_ago * DAY - 60_000L;
        }
        for (Answer a : answers) {
            Question q = questionById.get(a.qid);
            a.vid = q.video.id;
            a.correct = q.answer.equalsIgnoreCase(a.answer);
            a.time = now - a.days_ago * DAY - 60_000L;
        }
        for (Draw d : draws) {
            d.time = now - d.days_ago * DAY;
        }
        for (CashRecord r : cash_records) {
            r.time = now - r.days_ago * DAY;
        }
        for (Message m : messages) {
            m.time = now - m.days_ago * DAY - 60_000L;
            seq = Math.max(seq, num(m.id) + 1);
        }
        for (Ad a : ads) {
            a.end = now + a.end_days * DAY;
        }
        for (Comment cm : comments) {
            cm.time = now - cm.days_ago * DAY - 60_000L;
        }
        for (Map<String, String> f : feedback) {
            if (f.get("days_ago") != null) {
                f.put("time", fmt(now - num(f.remove("days_ago")) * DAY));
            }
        }
        lottery = new Random(config.lottery_seed);
    }

    // ---- test hooks (read only) ----

    /** The last SMS code made for a phone, or null. */
    public String lastSmsCode(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i)[0].equals(phone)) {
                return smsLog.get(i)[1];
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User userById(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** The user a login token belongs to, or null. */
    public User userByToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : userById(s.uid);
    }

    /** The CSRF token of a login session, sent back in the X-CSRF-Token header; null when not logged in. */
    String csrfFor(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : s.csrf;
    }

    // ---- small helpers ----

    long now() {
        return System.currentTimeMillis();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String fmt(long ms) {
        return ms == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String yuan(int cents) {
        return String.format(java.util.Locale.ENGLISH, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    String img(Ctx c, String name) {
        return c.base + "img/" + name + ".png";
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        secure.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(config.sign_secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh order number: time of day plus a running number, unique across all order kinds. */
    String orderNo(int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%05d", id % 100000);
    }

    User login(Ctx c) {
        User u = userByToken(c.token);
        if (u == null) {
            throw err(401, "请先登录");
        }
        return u;
    }

    String issueToken(User u) {
        String token = hex(16);
        sessions.put(token, new Session(u.uid, hex(8)));
        return token;
    }

    void checkCsrf(Ctx c, String csrf) {
        String want = csrfFor(c.token);
        if (want != null && !want.equals(csrf)) {
            throw err(403, "页面已过期，请刷新后重试");
        }
    }

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw err(400, "请输入正确的手机号");
        }
    }

    void checkCode(String phone, String code) {
        if (empty(code)) {
            throw err(400, "请输入验证码");
        }
        if (!code.trim().equals(smsCodes.get(phone))) {
            throw err(400, "验证码错误或已失效");
        }
    }

    static void checkPassword(String pw, String confirm) {
        if (pw == null || pw.length() < 6 || pw.length() > 20) {
            throw err(400, "密码长度为6-20位");
        }
        if (confirm != null && !pw.equals(confirm)) {
            throw err(400, "两次输入的密码不一致");
        }
    }

    Object sendCode(String phone) {
        String code = String.format("%04d", secure.nextInt(10000));
        smsCodes.put(phone, code);
        smsLog.add(new String[]{phone, code});
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    String nick(User u) {
        return u.nick != null ? u.nick : "超级学员" + u.uid;
    }

    void message(String uid, String kind, String text) {
        Message msg = new Message();
        msg.id = String.valueOf(seq++);
        msg.uid = uid;
        msg.kind = kind;
        msg.message = text;
        msg.time = now();
        messages.add(msg);
    }

    User newUser(String phone, String password) {
        User u = new User();
        u.uid = String.valueOf(seq++);
        u.phone = phone;
        u.password = password;
        u.avatar = "avatar_default";
        u.invite_code = "PS" + u.uid;
        u.created = now();
        users.add(u);
        Coupon t = config.new_user_coupon;
        if (t != null) {
            Coupon cp = new Coupon();
            cp.id = String.valueOf(seq++);
            cp.uid = u.uid;
            cp.type = t.type;
            cp.name = t.name;
            cp.type_name = t.type_name;
            cp.value = t.value;
            cp.min = t.min;
            cp.target = t.target;
            cp.status = "usable";
            cp.expire = now() + t.expire_days * DAY;
            coupons.add(cp);
        }
        message(u.uid, "remind", "欢迎加入！新人专享券已放入你的账户。");
        return u;
    }

    /** Credits for the first login of a day; the streak grows on consecutive days. */
    int loginAward(User u) {
        String today = day(now());
        if (today.equals(u.last_login_day)) {
            return 0;
        }
        u.streak = day(now() - DAY).equals(u.last_login_day) ? u.streak + 1 : 1;
        u.last_award = config.daily_credits * Math.min(u.streak, 7);
        u.credits += u.last_award;
        u.last_login_day = today;
        return u.last_award;
    }

    void bind(User u, String loginType, String openId) {
        String key = loginType + ":" + openId;
        for (User other : users) {
            other.bindings.remove(key);
        }
        u.bindings.add(key);
    }

    // ---- auth / account / profile ----

    public Object getVerifyToken(Ctx c) {
        User u = login(c);
        loginAward(u);
        return m("count", u.streak, "credits", u.last_award);
    }

    public Object getShowPage(Ctx c) {
        boolean adRunning = false;
        for (Ad a : ads) {
            adRunning |= a.end > now();
        }
        return m("show", adRunning ? 1 : 0, "icon", config.festival ? 1 : 0);
    }

    public Object postReg(Ctx c, String phone, String code) {
        checkPhone(phone);
        checkCode(phone, code);
        smsCodes.remove(phone);
        User u = userByPhone(phone);
        boolean created = u == null;
        int award = 0;
        if (created) {
            u = newUser(phone, null);
            u.credits += config.register_credits;
            award = config.register_credits;
        }
        award += loginAward(u);
        return m("cridits", award, "token", issueToken(u), "user_id", u.uid, "newUser", created);
    }

    public Object postRegBind(Ctx c, String phone, String password, String code, String inviteCode,
                              String openId, String loginType) {
        checkPhone(phone);
        checkCode(phone, code);
        if (userByPhone(phone) != null) {
            throw err(409, "该手机号已注册，请直接绑定已有账号");
        }
        checkPassword(password, null);
        User inviter = null;
        if (!empty(inviteCode)) {
            for (User o : users) {
                if (inviteCode.trim().equalsIgnoreCase(o.invite_code)) {
                    inviter = o;
                }
            }
            if (inviter == null) {
                throw err(400, "邀请码不存在");
            }
        }
        smsCodes.remove(phone);
        User u = newUser(phone, password);
        u.credits += config.register_credits;
        if (inviter != null) {
            u.invited_by = inviter.uid;
            CashRecord r = new CashRecord();
            r.uid = inviter.uid;
            r.type = "0";
            r.desc = "邀请好友" + phone.substring(0, 3) + "****" + phone.substring(7) + "注册";
            r.cents = config.invite_reward;
            r.status = 1;
            r.time = now();
            cash_records.add(r);
        }
        if (!empty(openId)) {
            bind(u, loginType, openId);
        }
        loginAward(u);
        return m("token", issueToken(u));
    }

    public Object bindCooperateUser(Ctx c, String phone, String code, String openId, String loginType) {
        checkPhone(phone);
        checkCode(phone, code);
        if (empty(openId) || empty(loginType)) {
            throw err(400, "第三方授权信息缺失，请重新授权");
        }
        smsCodes.remove(phone);
        User u = userByPhone(phone);
        boolean created = u == null;
        if (created) {
            u = newUser(phone, null);
            u.credits += config.register_credits;
        }
        bind(u, loginType, openId);
        loginAward(u);
        return m("token", issueToken(u), "newUser", created);
    }

    public Object guestLogin(Ctx c, String openId, String loginType) {
        if (empty(openId) || empty(loginType)) {
            throw err(400, "第三方授权信息缺失，请重新授权");
        }
        User u = null;
        for (User o : users) {
            if (o.bindings.contains(loginType + ":" + openId)) {
                u = o;
            }
        }
        boolean created = u == null;
        if (created) {
            // A guest has no phone of its own: the app treats numbers starting with 160 as placeholders.
            u = newUser("160" + String.format("%08d", seq), null);
            u.guest = true;
            u.nick = "游客" + u.uid;
            bind(u, loginType, openId);
        }
        loginAward(u);
        return m("token", issueToken(u), "newUser", created);
    }

    public Object postSMSCode(Ctx c, String phone) {
        checkPhone(phone);
        return sendCode(phone);
    }

    public Object postSMSCodeFindPSW(Ctx c, String phone) {
        checkPhone(phone);
        if (userByPhone(phone) == null) {
            throw err(404, "该手机号未注册");
        }
        return sendCode(phone);
    }

    public Object postSMS(Ctx c, String phone) {
        User u = login(c);
        checkPhone(phone);
        User other = userByPhone(phone);
        if (other != null && other != u) {
            throw err(409, "该手机号已被其他账号使用");
        }
        return sendCode(phone);
    }

    public Object sendMessageCaptcha(Ctx c, String phone) {
        login(c);
        checkPhone(phone);
        return sendCode(phone);
    }

    /** Checks the code without using it up: the password reset that follows sends it again. */
    public Object postSMSVerify(Ctx c, String phone, String code) {
        checkPhone(phone);
        if (userByPhone(phone) == null) {
            throw err(404, "该手机号未注册");
        }
        checkCode(phone, code);
        return null;
    }

    public Object postChangePassWord(Ctx c, String phone, String code, String password, String confirm) {
        checkPhone(phone);
        User u = userByPhone(phone);
        if (u == null) {
            throw err(404, "该手机号未注册");
        }
        checkCode(phone, code);
        checkPassword(password, confirm);
        smsCodes.remove(phone);
        u.password = password;
        return null;
    }

    public Object postResetPasword(Ctx c, String old, String password, String confirm) {
        User u = login(c);
        if (u.password != null && !u.password.equals(old)) {
            throw err(400, "原密码错误");
        }
        checkPassword(password, confirm);
        u.password = password;
        return null;
    }

    public Object postChangePhone(Ctx c, String phone, String code) {
        User u = login(c);
        checkPhone(phone);
        checkCode(phone, code);
        User other = userByPhone(phone);
        if (other != null && other != u) {
            throw err(409, "该手机号已被其他账号使用");
        }
        smsCodes.remove(phone);
        u.phone = phone;
        return null;
    }

    public Object postUpdateProfile(Ctx c, String value, String field) {
        User u = login(c);
        String v = value == null ? "" : value.trim();
        if ("username".equals(field) || "nick".equals(field)) {
            if (v.isEmpty() || v.length() > 20) {
                throw err(400, "请输入1-20个字");
            }
            if ("nick".equals(field)) {
                u.nick = v;
            } else {
                u.username = v;
            }
        } else if ("place".equals(field) || "school".equals(field)) {
            if (v.isEmpty() || v.length() > 30) {
                throw err(400, "请输入1-30个字");
            }
            if ("place".equals(field)) {
                u.place = v;
            } else {
                u.school = v;
            }
        } else if ("sex".equals(field)) {
            if (!v.equals("男") && !v.equals("女")) {
                throw err(400, "性别只能是男或女");
            }
            u.sex = v;
        } else if ("birthday".equals(field)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setLenient(false);
            if (!v.matches("\\d{4}-\\d{2}-\\d{2}") || format.parse(v, new ParsePosition(0)) == null
                    || v.compareTo(day(now())) > 0) {
                throw err(400, "生日不正确");
            }
            u.birthday = v;
        } else if ("email".equals(field)) {
            if (!v.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                throw err(400, "邮箱格式不正确");
            }
            u.email = v;
        } else if ("classes".equals(field)) {
            if (num(v) < 1 || num(v) > 30) {
                throw err(400, "班级不正确");
            }
            u.classes = String.valueOf(num(v));
        } else if ("grade".equals(field)) {
            if (num(v) < 1001 || num(v) > 1013) {
                throw err(400, "年级不正确");
            }
            u.grade = String.valueOf(num(v));
        } else if ("subjects".equals(field)) {
            List<String> list = ids(v);
            if (list.isEmpty()) {
                throw err(400, "请至少选择一个科目");
            }
            for (String id : list) {
                if (named(subjects, id) == null) {
                    throw err(400, "科目不存在");
                }
            }
            u.subjects = String.join(",", new LinkedHashSet<>(list));
        } else {
            throw err(400, "不支持修改该资料");
        }
        return null;
    }

    public Object getPersonal(Ctx c) {
        User u = login(c);
        int unread = 0;
        for (Message msg : messages) {
            if (msg.uid.equals(u.uid) && !msg.read && !msg.deleted) {
                unread++;
            }
        }
        List<String> names = new ArrayList<>();
        for (String id : ids(u.subjects)) {
            Named s = named(subjects, id);
            if (s != null) {
                names.add(s.name);
            }
        }
        Set<String> bound = new LinkedHashSet<>();
        for (String key : u.bindings) {
            bound.add(key.substring(0, key.indexOf(':')));
        }
        return m("uid", u.uid, "nick", u.nick, "phone", u.phone, "avatar", img(c, u.avatar), "unread", unread,
                "username", u.username, "grade", u.grade, "classes", u.classes, "subjects", String.join(" ", names),
                "sex", u.sex, "birthday", u.birthday, "email", u.email, "place", u.place, "school", u.school,
                "bindings", bound);
    }

    /** A new avatar (Base64 bytes of a picture): kept and served under a new name; replies with the profile. */
    public Object postUpdateAvatar(Ctx c, String avatar) {
        User u = login(c);
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(avatar == null ? "" : avatar.trim());
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0) {
            throw err(400, "请选择一张图片");
        }
        u.avatar = "upload_" + seq++;
        uploads.put(u.avatar, picture);
        return getPersonal(c);
    }

    /** Binds a third-party login to the logged-in account, as the login binds do. */
    public Object bindCooperateAccount(Ctx c, String loginType, String openId) {
        User u = login(c);
        if (empty(openId) || empty(loginType)) {
            throw err(400, "第三方授权信息缺失，请重新授权");
        }
        bind(u, loginType, openId);
        return null;
    }

    public Object getAppVersion(Ctx c) {
        return config.app_version;
    }

    public Object commitDeviceInfo(Ctx c, Map<String, String> info) {
        Map<String, String> d = new LinkedHashMap<>(info);
        User u = userByToken(c.token);
        d.put("uid", u == null ? null : u.uid);
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (String.valueOf(devices.get(i).get("deviceId")).equals(d.get("deviceId"))) {
                devices.remove(i);
            }
        }
        devices.add(d);
        return null;
    }

    public Object getContactInfo(Ctx c) {
        return m("wx", config.wx);
    }

    // ---- VIP / payment / recharge ----

    public Object vipVerifyInfo(Ctx c) {
        User u = login(c);
        long left = u.vip_until - now();
        int days = left > 0 ? (int) ((left + DAY - 1) / DAY) : 0;
        return m("is_vip", left > 0, "purchased", u.vip_purchased, "days", days);
    }

    public Object getVipPackageInfo(Ctx c) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (VipPkg p : vip_packages) {
            out.put(String.valueOf(p.id), m("id", p.id, "month", p.month, "title", p.title, "price", p.price, "orig", p.orig));
        }
        return out;
    }

    static void checkPayType(String payType) {
        if (!"alipay".equals(payType) && !"wxpay".equals(payType)) {
            throw err(400, "不支持的支付方式");
        }
    }

    public Object createOrder(Ctx c, String payType, int productId) {
        User u = login(c);
        checkPayType(payType);
        VipPkg p = null;
        for (VipPkg x : vip_packages) {
            if (x.id == productId) {
                p = x;
            }
        }
        if (p == null) {
            throw err(404, "会员套餐不存在");
        }
        VipOrder o = new VipOrder();
        o.id = seq++;
        o.orderid = orderNo(o.id);
        o.uid = u.uid;
        o.pkg = p.id;
        o.months = p.month;
        o.fee = p.price;
        o.payport = payType;
        o.status = "1";
        o.created = now();
        vip_orders.add(o);
        return m("orderid", o.id);
    }

    VipOrder unpaidVipOrder(User u, int id) {
        for (VipOrder o : vip_orders) {
            if (o.id == id && o.uid.equals(u.uid)) {
                if (!"1".equals(o.status)) {
                    throw err(409, "订单已支付");
                }
                return o;
            }
        }
        throw err(404, "订单不存在");
    }

    Recharge unpaidRecharge(User u, String orderid) {
        for (Recharge r : recharges) {
            if (r.orderid.equals(orderid) && r.uid.equals(u.uid)) {
                if (!"1".equals(r.status)) {
                    throw err(409, "订单已支付");
                }
                return r;
            }
        }
        throw err(404, "订单不存在");
    }

    /** Alipay order fields; notify_url is this server's own notify endpoint. */
    Map<String, Object> aliPay(Ctx c, String tradeNo, String subject, String body, int yuan) {
        String fee = yuan + ".00";
        String notify = c.base + "notify/alipay";
        // Alipay's own mobile order string also carries service, payment_type and _input_charset,
        // and is signed with the merchant's RSA key (sign_type "RSA" or "RSA2"). This stub sends
        // only these fields, and sign() gives a Base64 HMAC-SHA256 of this text under
        // config.sign_secret, with no sign_type, so the Alipay SDK could not verify it.
        String order = "partner=\"" + config.alipay_partner + "\"&seller_id=\"" + config.alipay_seller
                + "\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + fee + "\"&notify_url=\"" + notify + "\"";
        return m("partner", config.alipay_partner, "seller_id", config.alipay_seller, "out_trade_no", tradeNo,
                "subject", subject, "body", body, "total_fee", fee, "notify_url", notify, "sign", sign(order));
    }

    /** WeChat prepay fields; packageKey is "packagevalue" (WxPayInfoBean) or "package" (WXPayBean). */
    Map<String, Object> wxPay(String prepayid, String packageKey) {
        String nonce = hex(16);
        String ts = String.valueOf(now() / 1000);
        // WeChat Pay signs the app-pay fields, sorted as they are here, by appending "&key=" plus
        // the merchant API key and taking an upper-case hex MD5 or HMAC-SHA256. This stub instead
        // gives sign() a Base64 HMAC-SHA256 of the text, keyed with config.sign_secret and without
        // the key suffix, so WeChat would reject the signature.
        String text = "appid=" + config.wx_appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + config.wx_partnerid + "&prepayid=" + prepayid + "&timestamp=" + ts;
        return m("appid", config.wx_appid, "partnerid", config.wx_partnerid, "prepayid", prepayid,
                packageKey, "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign(text));
    }

    public Object getVipAliPayInfo(Ctx c, int orderId) {
        VipOrder o = unpaidVipOrder(login(c), orderId);
        o.payport = "alipay";
        return aliPay(c, o.orderid, "开通" + o.months + "个月会员", "会员套餐" + o.months + "个月", o.fee);
    }

    public Object getVipWxPayInfo(Ctx c, int orderId) {
        VipOrder o = unpaidVipOrder(login(c), orderId);
        o.payport = "wxpay";
        o.prepayid = "wx" + o.orderid + hex(4);
        return wxPay(o.prepayid, "packagevalue");
    }

    public Object getVipOrderHistoryInfo(Ctx c) {
        User u = login(c);
        List<Object> out = new ArrayList<>();
        for (int i = vip_orders.size() - 1; i >= 0; i--) {
            VipOrder o = vip_orders.get(i);
            if (o.uid.equals(u.uid)) {
                out.add(m("id", String.valueOf(o.id), "orderid", o.orderid, "payport", o.payport, "status", o.status,
                        "pay_time", fmt(o.paid), "months", String.valueOf(o.months), "fee", o.fee + ".00"));
            }
        }
        return out;
    }

    public Object getRechargeInfo(Ctx c) {
        return m("coins", login(c).coins);
    }

    public Object postRechargeOrder(Ctx c, int money, String channel) {
        User u = login(c);
        checkPayType(channel);
        if (money <= 0 || money > 50000) {
            throw err(400, "充值金额不正确");
        }
        Recharge r = new Recharge();
        r.id = seq++;
        r.orderid = orderNo(r.id);
        r.uid = u.uid;
        r.money = money;
        r.coins = money * config.coin_rate;
        r.channel = channel;
        r.status = "1";
        r.created = now();
        recharges.add(r);
        return m("orderid", r.orderid);
    }

    public Object getPayInfo(Ctx c, String orderId) {
        Recharge r = unpaidRecharge(login(c), orderId);
        r.channel = "alipay";
        return aliPay(c, r.orderid, "充值" + r.coins + "超级币", "超级币充值", r.money);
    }

    public Object getWeChatPayInfo(Ctx c, String orderId) {
        Recharge r = unpaidRecharge(login(c), orderId);
        r.channel = "wxpay";
        r.prepayid = "wx" + r.orderid + hex(4);
        return wxPay(r.prepayid, "package");
    }

    public Object getRecharHistoryInfo(Ctx c, int page, int size, String filter) {
        User u = login(c);
        long from = rangeStart("all".equals(filter) || filter == null ? "all" : filter);
        List<Object> logs = new ArrayList<>();
        for (int i = recharges.size() - 1; i >= 0; i--) {
            Recharge r = recharges.get(i);
            if (r.uid.equals(u.uid) && "2".equals(r.status) && r.paid >= from) {
                logs.add(m("id", String.valueOf(r.id), "orderid", r.orderid, "money", String.valueOf(r.money),
                        "coins", String.valueOf(r.coins), "channel", r.channel, "status", r.status,
                        "create_time", fmt(r.created), "pay_time", fmt(r.paid)));
            }
        }
        return m("logs", page(logs, page, size <= 0 ? 20 : size));
    }

    /** A notify without a total matches; a malformed one does not. */
    static boolean sameTotal(String total, int yuan) {
        try {
            return total == null || Math.abs(Double.parseDouble(total.trim()) - yuan) < 0.001;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The Alipay notify: marks the order with this out_trade_no paid and applies it. Returns false for an
     * unknown order or a total that does not match.
     */
    public boolean alipayNotify(String tradeNo, String tradeStatus, String total) {
        // A real Alipay notify carries sign and sign_type, and the receiver must verify them
        // against Alipay's public key before trusting it. This stub takes no signature at all. It
        // also counts a missing trade status as success, while a real notify always states one.
        if (tradeStatus != null && !"TRADE_SUCCESS".equals(tradeStatus) && !"TRADE_FINISHED".equals(tradeStatus)) {
            return false;
        }
        for (VipOrder o : vip_orders) {
            if (o.orderid.equals(tradeNo)) {
                if (!sameTotal(total, o.fee)) {
                    return false;
                }
                if ("1".equals(o.status)) {
                    o.payport = "alipay";
                    o.status = "2";
                    o.paid = now();
                    User u = userById(o.uid);
                    u.vip_until = Math.max(now(), u.vip_until) + o.months * 30L * DAY;
                    u.vip_purchased = true;
                    message(u.uid, "order", "您的会员订单" + o.orderid + "已支付成功，会员有效期延长" + o.months + "个月。");
                }
                return true;
            }
        }
        for (Recharge r : recharges) {
            if (r.orderid.equals(tradeNo)) {
                if (!sameTotal(total, r.money)) {
                    return false;
                }
                if ("1".equals(r.status)) {
                    r.channel = "alipay";
                    r.status = "2";
                    r.paid = now();
                    userById(r.uid).coins += r.coins;
                    message(r.uid, "order", "充值成功，" + r.coins + "超级币已到账。");
                }
                return true;
            }
        }
        return false;
    }

    // ---- catalogue helpers ----

    static Named named(List<Named> list, String id) {
        for (Named n : list) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    Course course(String id) {
        Course c = courseById.get(id);
        if (c == null) {
            throw err(404, "课程不存在");
        }
        return c;
    }

    Pkg pkg(String id) {
        for (Pkg p : packages) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw err(404, "套餐不存在");
    }

    Video video(String id) {
        Video v = videoById.get(id);
        if (v == null) {
            throw err(404, "视频不存在");
        }
        return v;
    }

    static int qNum(Course c) {
        int n = 0;
        for (Video v : c.videos) {
            n += v.questions.size();
        }
        return n;
    }

    boolean owns(User u, String kind, String id) {
        for (Own o : u.owned) {
            if (o.kind.equals(kind) && o.id.equals(id) && (o.expire == 0 || o.expire > now())) {
                return true;
            }
        }
        return false;
    }

    void addOwn(User u, String kind, String id, int days) {
        long until = now() + days * DAY;
        for (Own o : u.owned) {
            if (o.kind.equals(kind) && o.id.equals(id)) {
                o.expire = Math.max(o.expire, until);
                return;
            }
        }
        Own o = new Own();
        o.kind = kind;
        o.id = id;
        o.expire = until;
        u.owned.add(o);
    }

    /** Gives the user what an order item stands for. */
    void grant(User u, String item) {
        String id = item.substring(2);
        if (item.startsWith("c:")) {
            Course c = course(id);
            addOwn(u, "course", id, c.expire_days);
            c.buyers++;
        } else if (item.startsWith("p:")) {
            Pkg p = pkg(id);
            for (String cid : p.courses) {
                addOwn(u, "course", cid, p.expire_days);
                course(cid).buyers++;
            }
        } else {
            addOwn(u, "video", id, 30);
        }
    }

    int itemPrice(String item) {
        String id = item.substring(2);
        return item.startsWith("c:") ? course(id).price : item.startsWith("p:") ? pkg(id).price : 20;
    }

    /** A cart row (ShoppingCartBean.ContentsBean.ChaptersBean) for a course or package. */
    Map<String, Object> cartRow(Ctx c, String item) {
        String id = item.substring(2);
        if (item.startsWith("c:")) {
            Course co = course(id);
            return m("id", co.id, "name", co.title, "img", img(c, co.img), "price", String.valueOf(co.price),
                    "yprice", String.valueOf(co.yprice), "is_package", 0, "count", 1, "videos", co.videos.size(),
                    "q_num", qNum(co));
        }
        Pkg p = pkg(id);
        int videos = 0, qs = 0;
        for (String cid : p.courses) {
            videos += course(cid).videos.size();
            qs += qNum(course(cid));
        }
        return m("id", p.id, "name", p.title, "img", img(c, p.img), "price", String.valueOf(p.price),
                "yprice", String.valueOf(p.yprice), "is_package", 1, "count", p.courses.size(), "videos", videos,
                "q_num", qs);
    }

    Object cart(Ctx c, User u) {
        List<Object> chapters = new ArrayList<>(), pkgs = new ArrayList<>();
        for (String id : u.cart_courses) {
            chapters.add(cartRow(c, "c:" + id));
        }
        for (String id : u.cart_packages) {
            pkgs.add(cartRow(c, "p:" + id));
        }
        return m("contents", m("chapters", chapters, "packages", pkgs));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    // ---- cart / orders / refunds ----

    public Object getShoppingCart(Ctx c) {
        return cart(c, login(c));
    }

    /** For the course and package screens: puts courses/packages in the cart. */
    public Object postAddCart(Ctx c, String chapterIds, String packageIds) {
        User u = login(c);
        List<String> cs = ids(chapterIds), ps = ids(packageIds);
        if (cs.isEmpty() && ps.isEmpty()) {
            throw err(400, "请选择要加入购物车的课程");
        }
        for (String id : cs) {
            if (owns(u, "course", course(id).id)) {
                throw err(409, "您已购买过《" + course(id).title + "》");
            }
        }
        for (String id : ps) {
            pkg(id);
        }
        for (String id : cs) {
            if (!u.cart_courses.contains(id)) {
                u.cart_courses.add(id);
            }
        }
        for (String id : ps) {
            if (!u.cart_packages.contains(id)) {
                u.cart_packages.add(id);
            }
        }
        return cart(c, u);
    }

    /** For the package detail screen (PackageDetailBean): the package, its courses and its detail picture. */
    public Object getPackageDetail(Ctx c, String packageId) {
        Pkg p = pkg(packageId == null ? null : packageId.trim());
        Map<String, Object> row = cartRow(c, "p:" + p.id);
        List<Object> list = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (String cid : p.courses) {
            Course co = course(cid);
            list.add(m("title", co.title, "img", img(c, co.img), "videos", co.videos.size(), "q_num", qNum(co)));
            names.append("《").append(co.title).append("》");
        }
        String desc = "本套餐包含" + names + "共" + p.courses.size() + "门课程，"
                + (p.expire_days == 0 ? "永久有效。" : "有效期" + p.expire_days + "天。");
        List<Object> imgs = new ArrayList<>();
        imgs.add(img(c, p.img + "_detail"));
        return m("id", p.id, "title", p.title, "img", row.get("img"), "desc", desc, "price", row.get("price"),
                "yprice", row.get("yprice"), "course_num", p.courses.size(), "video_num", row.get("videos"),
                "q_num", row.get("q_num"), "imgs", imgs, "courses", list);
    }

    public Object postCartDel(Ctx c, String chapterIds, String packageIds) {
        User u = login(c);
        u.cart_courses.removeAll(ids(chapterIds));
        u.cart_packages.removeAll(ids(packageIds));
        return cart(c, u);
    }

    public Object postSubmitOrder(Ctx c, String chapterIds, String packageIds) {
        User u = login(c);
        List<String> items = new ArrayList<>();
        for (String id : new LinkedHashSet<>(ids(chapterIds))) {
            if (owns(u, "course", course(id).id)) {
                throw err(409, "您已购买过《" + course(id).title + "》");
            }
            items.add("c:" + id);
        }
        for (String id : new LinkedHashSet<>(ids(packageIds))) {
            pkg(id);
            items.add("p:" + id);
        }
        if (items.isEmpty()) {
            throw err(400, "请选择要购买的课程");
        }
        Order o = new Order();
        o.id = seq++;
        o.orderid = orderNo(o.id);
        o.uid = u.uid;
        o.status = "1";
        o.items = items;
        for (String it : items) {
            o.total += itemPrice(it);
        }
        o.amount = o.total;
        o.created = now();
        orders.add(o);
        u.cart_courses.removeAll(ids(chapterIds));
        u.cart_packages.removeAll(ids(packageIds));
        return m("id", o.id);
    }

    Order order(User u, String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id == null ? null : id.trim()) && o.uid.equals(u.uid) && !o.deleted) {
                return o;
            }
        }
        throw err(404, "订单不存在");
    }

    Map<String, Object> product(Ctx c, String item) {
        String id = item.substring(2);
        if (item.startsWith("c:")) {
            Course co = course(id);
            Named s = named(subjects, co.sid);
            return m("p_id", co.id, "title", co.title, "img", img(c, co.img), "subject", s == null ? "" : s.name,
                    "is_package", "0", "videos", co.videos.size(), "q_num", qNum(co), "chapters_num", 1, "new_package", 0);
        }
        if (item.startsWith("p:")) {
            Map<String, Object> row = cartRow(c, item);
            return m("p_id", id, "title", row.get("name"), "img", row.get("img"), "subject", "", "is_package", "1",
                    "videos", row.get("videos"), "q_num", row.get("q_num"), "chapters_num", row.get("count"),
                    "new_package", 0);
        }
        Video v = video(id);
        Named s = named(subjects, v.course.sid);
        return m("p_id", v.id, "title", v.title, "img", img(c, "video_" + v.id), "subject", s == null ? "" : s.name,
                "is_package", "2", "videos", 1, "q_num", v.questions.size(), "chapters_num", 0, "new_package", 0);
    }

    /** type 0 all, 1 unpaid, 2 paid, 3 cancelled, 4 refund. */
    public Object getOrder(Ctx c, int page, int type) {
        User u = login(c);
        String want = type == 1 ? "1" : type == 2 ? "2" : type == 3 ? "4" : type == 4 ? "3" : null;
        List<Object> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.uid.equals(u.uid) || o.deleted || (want != null && !want.equals(o.status))) {
                continue;
            }
            List<Object> products = new ArrayList<>();
            for (String it : o.items) {
                products.add(product(c, it));
            }
            out.add(m("id", String.valueOf(o.id), "orderid", o.orderid, "status", o.status,
                    "amount", String.valueOf(o.amount), "create_time", fmt(o.created), "pay_time", fmt(o.paid),
                    "product", products, "refund", o.refund == null ? null : m("id", o.refund.id, "status", o.refund.status)));
        }
        return page(out, page, PAGE);
    }

    boolean couponUsable(Coupon cp) {
        return "usable".equals(cp.status) && cp.expire > now();
    }

    boolean isExchange(Coupon cp) {
        return "4".equals(cp.type) || "5".equals(cp.type);
    }

    boolean applies(Coupon cp, Order o) {
        if ("4".equals(cp.type)) {
            return o.items.contains("c:" + cp.target);
        }
        if ("5".equals(cp.type)) {
            return o.items.contains("p:" + cp.target);
        }
        return o.total >= cp.min;
    }

    Coupon coupon(User u, String id) {
        for (Coupon cp : coupons) {
            if (cp.id.equals(id == null ? null : id.trim()) && cp.uid.equals(u.uid)) {
                return cp;
            }
        }
        throw err(404, "优惠券不存在");
    }

    /** Pays an unpaid order with coins, less what the coupon covers. */
    void payOrder(User u, Order o, Coupon cp) {
        if (!"1".equals(o.status)) {
            throw err(409, "订单不是待支付状态");
        }
        int due = o.total;
        if (cp != null) {
            if (!couponUsable(cp)) {
                throw err(409, "优惠券不可用");
            }
            if (!applies(cp, o)) {
                throw err(409, "该优惠券不适用于此订单");
            }
            due = Math.max(0, due - (isExchange(cp) ? itemPrice(("4".equals(cp.type) ? "c:" : "p:") + cp.target) : cp.value));
        }
        if (u.coins < due) {
            throw err(402, "超级币余额不足，请先充值");
        }
        u.coins -= due;
        o.amount = due;
        o.status = "2";
        o.paid = now();
        if (cp != null) {
            cp.status = isExchange(cp) ? "exchanged" : "used";
            o.coupon = cp.id;
        }
        for (String it : o.items) {
            grant(u, it);
        }
        message(u.uid, "order", "您的订单" + o.orderid + "已支付成功。");
    }

    /** For the order confirmation screen: pays with coins; couponId is optional. */
    public Object postPayOrder(Ctx c, String orderId, String couponId) {
        User u = login(c);
        Order o = order(u, orderId);
        payOrder(u, o, empty(couponId) ? null : coupon(u, couponId));
        return m("id", o.id);
    }

    /** For the order confirmation screen (OrderInfoBean): the order's items, its total and the user's coins. */
    public Object getOrderInfo(Ctx c, String orderId) {
        User u = login(c);
        Order o = order(u, orderId);
        List<Object> products = new ArrayList<>();
        for (String it : o.items) {
            products.add(orderItem(c, it));
        }
        return m("id", String.valueOf(o.id), "orderid", o.orderid, "status", o.status, "total", String.valueOf(o.total),
                "balance", String.valueOf(u.coins), "products", products);
    }

    /** One item of an order (OrderInfoBean.OrderCommonBean): is_package 0 course, 1 package (chapters = its courses), 2 video. */
    Map<String, Object> orderItem(Ctx c, String item) {
        String id = item.substring(2);
        List<Object> chapters = new ArrayList<>();
        if (item.startsWith("v:")) {
            Video v = video(id);
            String price = String.valueOf(itemPrice(item));
            return m("name", v.title, "img", img(c, "video_" + v.id), "validity", "有效期30天", "price", price, "yprice", price,
                    "is_package", 2, "count", 1, "videos", 1, "q_num", v.questions.size(), "chapters", chapters);
        }
        Map<String, Object> row = cartRow(c, item);
        int days = item.startsWith("p:") ? pkg(id).expire_days : course(id).expire_days;
        if (item.startsWith("p:")) {
            for (String cid : pkg(id).courses) {
                chapters.add(m("name", course(cid).title));
            }
        }
        return m("name", row.get("name"), "img", row.get("img"), "validity", days == 0 ? "永久有效" : "有效期" + days + "天",
                "price", row.get("price"), "yprice", row.get("yprice"), "is_package", row.get("is_package"),
                "count", row.get("count"), "videos", row.get("videos"), "q_num", row.get("q_num"), "chapters", chapters);
    }

    public Object postCancelOrder(Ctx c, String orderId) {
        User u = login(c);
        Order o = order(u, orderId);
        if (!"1".equals(o.status)) {
            throw err(409, "只有待支付的订单可以取消");
        }
        o.status = "4";
        message(u.uid, "order", "您的订单" + o.orderid + "已取消。");
        return null;
    }

    public Object postDeleteOrder(Ctx c, String orderId) {
        User u = login(c);
        Order o = order(u, orderId);
        boolean refunded = "3".equals(o.status) && o.refund != null && "2".equals(o.refund.status);
        if (!"4".equals(o.status) && !refunded) {
            throw err(409, "该订单不能删除");
        }
        o.deleted = true;
        return null;
    }

    public Object postNewlyBuy(Ctx c, int orderId) {
        User u = login(c);
        Order o = order(u, String.valueOf(orderId));
        if (!"4".equals(o.status)) {
            throw err(409, "只有已取消的订单可以重新购买");
        }
        for (String it : o.items) {
            if (it.startsWith("c:") && owns(u, "course", it.substring(2))) {
                throw err(409, "您已购买过《" + course(it.substring(2)).title + "》");
            }
        }
        o.status = "1";
        o.amount = o.total;
        o.created = now();
        return null;
    }

    public Object postRefund(Ctx c, String reason, String orderId) {
        User u = login(c);
        Order o = order(u, orderId);
        if (!"2".equals(o.status) || (o.refund != null && !"3".equals(o.refund.status))) {
            throw err(409, "该订单不能申请退款");
        }
        if (o.amount == 0) {
            throw err(409, "兑换或免费订单不支持退款");
        }
        if (empty(reason)) {
            throw err(400, "请填写退款原因");
        }
        Refund r = new Refund();
        r.id = String.valueOf(seq++);
        r.status = "1";
        Reason why = new Reason();
        why.reason = reason.trim();
        why.time = now();
        r.reasons.add(why);
        o.refund = r;
        o.status = "3";
        message(u.uid, "order", "您的订单" + o.orderid + "已提交退款申请，请等待审核。");
        return null;
    }

    Order orderByRefund(User u, String rid) {
        for (Order o : orders) {
            if (o.uid.equals(u.uid) && o.refund != null && o.refund.id.equals(rid == null ? null : rid.trim())) {
                return o;
            }
        }
        throw err(404, "退款记录不存在");
    }

    public Object postCancelRefundOrder(Ctx c, String id) {
        User u = login(c);
        Order o = orderByRefund(u, id);
        if (!"1".equals(o.refund.status)) {
            throw err(409, "退款已处理，不能取消");
        }
        o.refund = null;
        o.status = "2";
        return null;
    }

    public Object getRefundDetailData(Ctx c, String rid) {
        Refund r = orderByRefund(login(c), rid).refund;
        List<Object> reasons = new ArrayList<>();
        for (Reason why : r.reasons) {
            reasons.add(m("reason", why.reason, "ctime", fmt(why.time)));
        }
        return m("status", r.status, "reason", reasons, "refund_time", r.done == 0 ? "" : fmt(r.done));
    }

    // ---- coupons ----

    /** The token may come as a field (the coupon screens send it) or in the header. */
    User couponUser(Ctx c, String token) {
        return login(empty(token) ? c : new Ctx(token, c.base));
    }

    public Object getUsableCouponData(Ctx c, String token, Integer orderId) {
        User u = couponUser(c, token);
        Order o = orderId == null ? null : order(u, String.valueOf(orderId));
        List<Object> convert = new ArrayList<>(), reduction = new ArrayList<>();
        for (Coupon cp : coupons) {
            if (!cp.uid.equals(u.uid) || !couponUsable(cp)) {
                continue;
            }
            int usable = o == null || applies(cp, o) ? 1 : 0;
            if (isExchange(cp)) {
                convert.add(m("id", cp.id, "name", cp.name, "type", cp.type, "type_name", cp.type_name,
                        "expire_time", day(cp.expire), "usable", usable));
            } else {
                reduction.add(m("id", cp.id, "name", cp.name, "type", cp.type, "type_name", cp.type_name,
                        "expire_time", day(cp.expire), "value", String.valueOf(cp.value), "usable", usable));
            }
        }
        // The coupon list without an order answers no data when the user has no usable coupon (the screen says so).
        return o == null && convert.isEmpty() && reduction.isEmpty() ? null : m("convert", convert, "reduction", reduction);
    }

    /** Courses (course=true) or packages a coupon can be spent on; no ticket = every usable coupon of the user. */
    List<String> couponTargets(User u, String ticketId, boolean course) {
        List<Coupon> list = new ArrayList<>();
        if (!empty(ticketId)) {
            list.add(coupon(u, ticketId));
        } else if (u != null) {
            for (Coupon cp : coupons) {
                if (cp.uid.equals(u.uid) && couponUsable(cp)) {
                    list.add(cp);
                }
            }
        }
        Set<String> out = new LinkedHashSet<>();
        for (Coupon cp : list) {
            if (course) {
                if ("4".equals(cp.type)) {
                    out.add(cp.target);
                } else if ("5".equals(cp.type)) {
                    out.addAll(pkg(cp.target).courses);
                } else {
                    for (Course co : courses) {
                        if (co.price >= cp.min) {
                            out.add(co.id);
                        }
                    }
                }
            } else {
                for (Pkg p : packages) {
                    boolean ok = "5".equals(cp.type) ? p.id.equals(cp.target)
                            : "4".equals(cp.type) ? p.courses.contains(cp.target) : p.price >= cp.min;
                    if (ok) {
                        out.add(p.id);
                    }
                }
            }
        }
        return new ArrayList<>(out);
    }

    public Object getUseCouponCouese(Ctx c, String token, String ticketId) {
        User u = couponUser(c, token);
        List<Object> out = new ArrayList<>();
        for (String id : couponTargets(u, ticketId, true)) {
            Course co = course(id);
            out.add(m("id", co.id, "sid", co.sid, "title", co.title, "pic_url", img(c, co.img),
                    "mprice", String.valueOf(co.price), "y_mprice", String.valueOf(co.yprice),
                    "total_videos", co.videos.size(), "q_num", qNum(co), "buyers", co.buyers));
        }
        return out;
    }

    public Object getUseCouponPackage(Ctx c, String ticketId) {
        User u = userByToken(c.token);
        List<String> ids = new ArrayList<>();
        if (u == null && empty(ticketId)) {
            for (Pkg p : packages) {
                ids.add(p.id);
            }
        } else {
            ids = couponTargets(u == null ? login(c) : u, ticketId, false);
        }
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Pkg p = pkg(id);
            Map<String, Object> row = cartRow(c, "p:" + id);
            out.add(m("id", p.id, "title", p.title, "img", row.get("img"), "expiry_date", p.expire_days + "天",
                    "price", String.valueOf(p.price), "yprice", String.valueOf(p.yprice), "course_num", p.courses.size(),
                    "video_num", row.get("videos"), "question_num", row.get("q_num")));
        }
        return out;
    }

    /**
     * Spends an exchange coupon. courseId naming one of the user's unpaid orders pays that order with the
     * coupon; otherwise the coupon's course or package is given at once (recorded as a free order).
     */
    public Object exchangeCourse(Ctx c, String token, int ticketId, int courseId, String csrf) {
        User u = couponUser(c, token);
        checkCsrf(new Ctx(empty(token) ? c.token : token, c.base), csrf);
        Coupon cp = coupon(u, String.valueOf(ticketId));
        if (!couponUsable(cp)) {
            throw err(409, "优惠券不可用");
        }
        if (!isExchange(cp)) {
            throw err(400, "该优惠券不能兑换课程");
        }
        for (Order o : orders) {
            if (o.id == courseId && o.uid.equals(u.uid) && !o.deleted && "1".equals(o.status)) {
                payOrder(u, o, cp);
                return null;
            }
        }
        String item = ("4".equals(cp.type) ? "c:" : "p:") + cp.target;
        if ("4".equals(cp.type) && owns(u, "course", cp.target)) {
            throw err(409, "您已拥有该课程");
        }
        Order o = new Order();
        o.id = seq++;
        o.orderid = orderNo(o.id);
        o.uid = u.uid;
        o.items.add(item);
        o.total = itemPrice(item);
        o.status = "1";
        o.created = now();
        orders.add(o);
        payOrder(u, o, cp);
        return null;
    }

    public Object getUselessCoupon(Ctx c, String token) {
        User u = couponUser(c, token);
        List<Object> expired = new ArrayList<>();
        for (Coupon cp : coupons) {
            if (cp.uid.equals(u.uid) && !cp.cleared && !couponUsable(cp)) {
                String status = "used".equals(cp.status) ? "已使用" : "exchanged".equals(cp.status) ? "已兑换" : "已过期";
                expired.add(m("id", cp.id, "name", cp.name, "type_name", cp.type_name, "expire_time", day(cp.expire),
                        "status", status));
            }
        }
        return m("expired", expired);
    }

    public Object clearUselessCoupon(Ctx c, String token, String couponIds, String csrf) {
        User u = couponUser(c, token);
        checkCsrf(new Ctx(empty(token) ? c.token : token, c.base), csrf);
        int n = 0;
        for (String id : ids(couponIds)) {
            for (Coupon cp : coupons) {
                if (cp.id.equals(id) && cp.uid.equals(u.uid) && !cp.cleared && !couponUsable(cp)) {
                    cp.cleared = true;
                    n++;
                }
            }
        }
        if (n == 0) {
            throw err(409, "已经没有优惠券可以清理！");
        }
        return null;
    }

    // ---- cash back / sharing ----

    int inviteCount(User u) {
        int n = 0;
        for (User o : users) {
            n += u.uid.equals(o.invited_by) ? 1 : 0;
        }
        return n;
    }

    public Object getAppShareCode(Ctx c) {
        User u = login(c);
        List<Object> list = new ArrayList<>();
        for (User o : users) {
            if (u.uid.equals(o.invited_by)) {
                list.add(m("uid", o.uid, "nick", nick(o), "avatar", img(c, o.avatar), "create_time", fmt(o.created)));
            }
        }
        return m("list", list, "link", c.base + "share/invite?code=" + u.invite_code, "img", img(c, "share_" + u.invite_code),
                "inviteid", u.invite_code, "share_title", config.share_title, "share_desc", config.share_desc,
                "r", config.share_r, "g", config.share_g, "b", config.share_b);
    }

    /** 41000 when the user has not invited anyone yet. */
    public Object getCashBackQualification(Ctx c, String phone, String code) {
        User u = login(c);
        checkPhone(phone);
        checkCode(phone, code);
        if (inviteCount(u) == 0) {
            throw err(41000, "您还没有返现资格，快去邀请好友注册吧");
        }
        smsCodes.remove(phone);
        u.qualified = true;
        u.cashback_phone = phone;
        return null;
    }

    int[] cashTotals(User u) {
        int in = 0, out = 0;
        for (CashRecord r : cash_records) {
            if (r.uid.equals(u.uid) && r.status == 1) {
                if ("1".equals(r.type)) {
                    out += r.cents;
                } else {
                    in += r.cents;
                }
            }
        }
        return new int[]{in, out};
    }

    public Object getCashBackInfo(Ctx c) {
        User u = login(c);
        int[] t = cashTotals(u);
        return m("phone", u.cashback_phone != null ? u.cashback_phone : u.phone, "balance", yuan(t[0] - t[1]),
                "total_money", yuan(t[0]), "invite_num", String.valueOf(inviteCount(u)), "already_money", yuan(t[1]),
                "alipay_account", u.alipay_account);
    }

    public Object getCashBackListInfo(Ctx c, int page) {
        User u = login(c);
        List<Object> list = new ArrayList<>();
        for (int i = cash_records.size() - 1; i >= 0; i--) {
            CashRecord r = cash_records.get(i);
            if (r.uid.equals(u.uid)) {
                list.add(m("type", r.type, "desc", r.desc, "create_time", fmt(r.time),
                        "money", ("1".equals(r.type) ? "-" : "+") + yuan(r.cents), "status", r.status));
            }
        }
        return m("list", page(list, page, PAGE));
    }

    public Object getCashBack(Ctx c, String phone, String code, String account, String money) {
        User u = login(c);
        checkPhone(phone);
        checkCode(phone, code);
        if (!u.qualified) {
            throw err(41000, "您还没有返现资格，快去邀请好友注册吧");
        }
        if (empty(account)) {
            throw err(400, "请先绑定支付宝账号");
        }
        int cents;
        try {
            cents = new java.math.BigDecimal(money.trim()).movePointRight(2).intValueExact();
        } catch (RuntimeException e) {
            cents = 0;
        }
        if (cents <= 0) {
            throw err(400, "请输入正确的提现金额");
        }
        int[] t = cashTotals(u);
        if (cents > t[0] - t[1]) {
            throw err(409, "可提现余额不足");
        }
        smsCodes.remove(phone);
        CashRecord r = new CashRecord();
        r.uid = u.uid;
        r.type = "1";
        r.desc = "提现到支付宝" + account.trim();
        r.cents = cents;
        r.status = 1;
        r.time = now();
        cash_records.add(r);
        return null;
    }

    public Object bindCashBackAccount(Ctx c, String account, String trueName) {
        User u = login(c);
        if (empty(account) || empty(trueName)) {
            throw err(400, "请填写支付宝账号和真实姓名");
        }
        u.alipay_account = account.trim();
        u.true_name = trueName.trim();
        return null;
    }

    // ---- learning / exercise ----

    /** The user's latest answer to each question of a video. */
    Map<Integer, Answer> latest(User u, Video v) {
        Map<Integer, Answer> map = new HashMap<>();
        for (Answer a : answers) {
            if (a.uid.equals(u.uid) && a.vid.equals(v.id)) {
                map.put(a.qid, a);
            }
        }
        return map;
    }

    int rate(Map<Integer, Answer> latest) {
        int right = 0;
        for (Answer a : latest.values()) {
            right += a.correct ? 1 : 0;
        }
        return latest.isEmpty() ? 0 : Math.round(right * 100f / latest.size());
    }

    int earned(User u, Video v) {
        int n = 0;
        for (Answer a : answers) {
            if (a.uid.equals(u.uid) && a.vid.equals(v.id)) {
                n += a.credits;
            }
        }
        return n;
    }

    int multiple(User u) {
        return u.vip_until > now() ? config.vip_multiple : 1;
    }

    boolean completed(User u, Video v) {
        return !v.questions.isEmpty() && latest(u, v).size() == v.questions.size();
    }

    int lotteryLeft(User u, Video v) {
        int used = 0;
        for (Draw d : draws) {
            used += d.uid.equals(u.uid) && d.vid.equals(v.id) ? 1 : 0;
        }
        return Math.max(0, (completed(u, v) ? 1 : 0) - used);
    }

    /** qid 0 = the first question not answered yet; otherwise the one after qid. 40001 when there is none. */
    public Object getVideoQuestion(Ctx c, int vid, int qid) {
        User u = login(c);
        Video v = video(String.valueOf(vid));
        Map<Integer, Answer> done = latest(u, v);
        int index = -1;
        for (int i = 0; i < v.questions.size(); i++) {
            Question q = v.questions.get(i);
            if (qid == 0 ? !done.containsKey(q.id) : (i > 0 && v.questions.get(i - 1).id == qid)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw err(40001, qid == 0 ? "本视频的题目已经全部做完了" : "没有更多题目了");
        }
        Question q = v.questions.get(index);
        int total = 0;
        for (Question x : v.questions) {
            total += x.credits * multiple(u);
        }
        return m("question", qRow(q), "answered_credits", earned(u, v), "total_credits", total, "correct_rate", String.valueOf(rate(done)),
                "current", index + 1, "total", v.questions.size());
    }

    public Object postSubmitAnswer(Ctx c, int qid, String answer, int time) {
        User u = login(c);
        Question q = questionById.get(qid);
        if (q == null) {
            throw err(404, "题目不存在");
        }
        if (answer == null || !answer.trim().toUpperCase().matches("[ABCD]")) {
            throw err(400, "请选择答案");
        }
        boolean wasRight = false;
        for (Answer a : answers) {
            wasRight |= a.uid.equals(u.uid) && a.qid == qid && a.correct;
        }
        Answer a = new Answer();
        a.uid = u.uid;
        a.qid = qid;
        a.vid = q.video.id;
        a.answer = answer.trim().toUpperCase();
        a.correct = a.answer.equalsIgnoreCase(q.answer);
        a.seconds = Math.max(0, time);
        a.credits = a.correct && !wasRight ? q.credits * multiple(u) : 0;
        a.time = now();
        answers.add(a);
        int before = u.credits;
        u.credits += a.credits;
        int step = Math.max(1, config.level_step);
        return m("credits", a.credits, "level_up", before / step != u.credits / step ? 1 : 0,
                "complete", completed(u, q.video) ? 1 : 0, "istrue", a.correct ? 1 : 0, "multiple", multiple(u),
                "correct_rate", String.valueOf(rate(latest(u, q.video))));
    }

    /** defeat = share of the other users who answered this video with a lower correct rate. */
    public Object getExcersizeResult(Ctx c, int vid) {
        User u = login(c);
        Video v = video(String.valueOf(vid));
        int mine = rate(latest(u, v));
        int others = 0, lower = 0;
        for (User o : users) {
            Map<Integer, Answer> l = latest(o, v);
            if (o != u && !l.isEmpty()) {
                others++;
                lower += rate(l) < mine ? 1 : 0;
            }
        }
        return m("islottery", lotteryLeft(u, v), "complete", completed(u, v) ? 1 : 0,
                "defeat", others == 0 ? 0 : Math.round(lower * 100f / others), "credits", String.valueOf(earned(u, v)),
                "correct_rate", mine, "ex", Math.min(4, mine / 20), "video", m("title", v.title));
    }

    /** source: what is reported (FeedbackBean submit_type; 3 = a question). */
    public Object postExcerciseFeedback(Ctx c, int qid, int type, int source, String desc) {
        User u = login(c);
        if (questionById.get(qid) == null) {
            throw err(404, "题目不存在");
        }
        if (type < 1 || type > 5) {
            throw err(400, "请选择问题类型");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("uid", u.uid);
        f.put("qid", String.valueOf(qid));
        f.put("type", String.valueOf(type));
        f.put("source", String.valueOf(source));
        f.put("desc", desc);
        f.put("time", fmt(now()));
        feedback.add(f);
        return null;
    }

    /** The user's feedback, newest first. */
    public Object getMyFeedback(Ctx c) {
        User u = login(c);
        List<Object> out = new ArrayList<>();
        for (int i = feedback.size() - 1; i >= 0; i--) {
            Map<String, String> f = feedback.get(i);
            if (u.uid.equals(f.get("uid"))) {
                List<String> pics = new ArrayList<>();
                for (String name : ids(f.get("images"))) {
                    pics.add(img(c, name));
                }
                out.add(m("content", f.get("desc"), "create_time", f.get("time"), "reply", f.get("reply"), "images", pics,
                        "submit_type", empty(f.get("source")) ? "3" : f.get("source"), "question_id", f.get("qid")));
            }
        }
        return out;
    }

    public Object getQuestion(Ctx c, String vid) {
        Video v = video(vid);
        List<Object> qs = new ArrayList<>();
        for (Question q : v.questions) {
            qs.add(m("hard", q.hard, "question", q.question, "description", q.description, "answer", q.answer,
                    "options", m("a", q.a, "b", q.b, "c", q.c, "d", q.d)));
        }
        return m("title", v.title, "questions", qs);
    }

    public Object getLotteryListData(Ctx c, String vid) {
        User u = login(c);
        int r = rate(latest(u, video(vid)));
        List<Object> list = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0 && list.size() < 20; i--) {
            Draw d = draws.get(i);
            User w = userById(d.uid);
            if (d.cents > 0 && w != null) {
                list.add(m("nick", nick(w), "avatar", img(c, w.avatar)));
            }
        }
        return m("lotlist", list, "groups", 1 + (r >= 60 ? 1 : 0) + (r == 100 ? 1 : 0));
    }

    public Object getLotteryResultData(Ctx c, String vid) {
        User u = login(c);
        Video v = video(vid);
        if (lotteryLeft(u, v) <= 0) {
            throw err(409, "您的抽奖资格已用完");
        }
        int sum = config.lottery_none_weight;
        for (Prize p : config.lottery_prizes) {
            sum += p.weight;
        }
        int pick = lottery.nextInt(Math.max(sum, 1));
        int cents = 0;
        for (Prize p : config.lottery_prizes) {
            if (pick < p.weight) {
                cents = p.cents;
                break;
            }
            pick -= p.weight;
        }
        Draw d = new Draw();
        d.uid = u.uid;
        d.vid = v.id;
        d.cents = cents;
        d.time = now();
        draws.add(d);
        if (cents == 0) {
            return m();
        }
        CashRecord r = new CashRecord();
        r.uid = u.uid;
        r.type = "2";
        r.desc = "练习抽奖奖励";
        r.cents = cents;
        r.status = 1;
        r.time = now();
        cash_records.add(r);
        return m("reward_users", m("nick", nick(u), "avatar", img(c, u.avatar), "cash", yuan(cents)));
    }

    public Object commitCommentLike(Ctx c, int id, int type) {
        User u = login(c);
        for (Comment cm : comments) {
            if (cm.id == id) {
                if (!likes.add(u.uid + ":" + id)) {
                    throw err(409, "您已经赞过了");
                }
                cm.like++;
                return null;
            }
        }
        throw err(404, "评论不存在");
    }

    public Object getMyChapter(Ctx c, int chapterId) {
        User u = login(c);
        List<Object> list = new ArrayList<>();
        for (Own o : u.owned) {
            if (!"course".equals(o.kind) || !owns(u, "course", o.id) || (chapterId > 0 && num(o.id) != chapterId)) {
                continue;
            }
            Course co = course(o.id);
            int doneQ = 0, doneV = 0;
            for (Video v : co.videos) {
                doneQ += latest(u, v).size();
                doneV += watchedThrough(u, v, 0) ? 1 : 0;
            }
            int days = o.expire == 0 ? 0 : (int) ((o.expire - now() + DAY - 1) / DAY);
            list.add(m("cid", co.id, "sid", co.sid, "mid", co.mid, "title", co.title, "img", img(c, co.img),
                    "videos", String.valueOf(co.videos.size()), "total_videos", String.valueOf(Math.max(co.total_videos, co.videos.size())),
                    "total_questions", String.valueOf(qNum(co)), "complete_questions", doneQ, "complete_videos", doneV,
                    "expire_day", days));
        }
        return m("course", list);
    }

    public Object getOndemandVideoListData(Ctx c) {
        User u = login(c);
        List<Object> list = new ArrayList<>();
        for (Own o : u.owned) {
            if ("video".equals(o.kind) && owns(u, "video", o.id)) {
                Video v = video(o.id);
                list.add(m("vid", v.id, "title", v.title, "img", img(c, "video_" + v.id), "expire_time", fmt(o.expire)));
            }
        }
        return list;
    }

    // ---- watching and statistics ----

    boolean watchedThrough(User u, Video v, long from) {
        for (Watch w : watches) {
            if (w.uid.equals(u.uid) && w.vid.equals(v.id) && w.time >= from && w.position * 10 >= v.timelen * 9) {
                return true;
            }
        }
        return false;
    }

    /** A stretch of watching reported by the player: position reached and seconds played. */
    public Object postVideoWatch(Ctx c, String vid, int position, int seconds) {
        Watch w = new Watch();
        w.uid = login(c).uid;
        Video v = video(vid);
        w.vid = v.id;
        w.position = Math.max(0, Math.min(position, v.timelen));
        w.seconds = Math.max(0, seconds);
        w.time = now();
        watches.add(w);
        return null;
    }

    public Object getVideoHistory(Ctx c, int page) {
        User u = login(c);
        Map<String, Watch> last = new LinkedHashMap<>();
        for (Watch w : watches) {
            if (w.uid.equals(u.uid)) {
                last.remove(w.vid);
                last.put(w.vid, w);
            }
        }
        List<Watch> ordered = new ArrayList<>(last.values());
        Collections.reverse(ordered);
        List<Object> out = new ArrayList<>();
        for (Watch w : page(ordered, page, PAGE)) {
            Video v = video(w.vid);
            out.add(m("id", v.id, "cid", v.course.id, "title", v.title, "pic_url", img(c, "video_" + v.id),
                    "position", w.position, "timelen", v.timelen, "end_time", w.time / 1000));
        }
        return out;
    }

    /** today, week, month, halfyear, year; anything else = all time. */
    long rangeStart(String range) {
        long today = startOfDay(now());
        if ("today".equals(range)) {
            return today;
        }
        if ("week".equals(range)) {
            return today - 6 * DAY;
        }
        if ("month".equals(range)) {
            return today - 29 * DAY;
        }
        if ("halfyear".equals(range)) {
            return today - 181 * DAY;
        }
        if ("year".equals(range)) {
            return today - 364 * DAY;
        }
        return 0;
    }

    /** Seconds watched (video=true) or questions answered by a user since from. */
    double amount(String uid, long from, boolean video) {
        double n = 0;
        if (video) {
            for (Watch w : watches) {
                n += w.uid.equals(uid) && w.time >= from ? w.seconds : 0;
            }
        } else {
            for (Answer a : answers) {
                n += a.uid.equals(uid) && a.time >= from ? 1 : 0;
            }
        }
        return n;
    }

    /** Share (percent, one decimal) of the other users with less of the same amount. */
    double beat(User u, long from, boolean video) {
        double mine = amount(u.uid, from, video);
        int others = 0, lower = 0;
        for (User o : users) {
            if (o != u) {
                others++;
                lower += amount(o.uid, from, video) < mine ? 1 : 0;
            }
        }
        return others == 0 || mine == 0 ? 0 : Math.round(lower * 1000.0 / others) / 10.0;
    }

    static String pct(double part, double whole) {
        return String.format(java.util.Locale.ENGLISH, "%.1f", whole == 0 ? 0 : part * 100 / whole);
    }

    /** amount.total and module times are minutes watched (total a decimal string: the app rounds it to h/mins). */
    public Object getVideoLearnInfoData(Ctx c, String timeRange) {
        User u = login(c);
        long from = rangeStart(timeRange);
        double total = amount(u.uid, from, true);
        Set<String> complete = new HashSet<>();
        Map<String, Object> mods = new LinkedHashMap<>();
        for (Named mod : modules) {
            double secs = 0;
            int looked = 0, videos = 0;
            for (Course co : courses) {
                if (!mod.id.equals(co.mid)) {
                    continue;
                }
                for (Video v : co.videos) {
                    videos++;
                    boolean seen = false;
                    for (Watch w : watches) {
                        if (w.uid.equals(u.uid) && w.vid.equals(v.id) && w.time >= from) {
                            secs += w.seconds;
                            seen = true;
                        }
                    }
                    looked += seen ? 1 : 0;
                    if (watchedThrough(u, v, from)) {
                        complete.add(v.id);
                    }
                }
            }
            mods.put(mod.id, m("name", mod.name, "percent", pct(secs, total), "looked", looked, "videos", videos,
                    "times", Math.round(secs / 60.0 * 100) / 100.0));
        }
        return m("amount", m("complete", complete.size(), "total", String.format(java.util.Locale.ENGLISH, "%.1f", total / 60.0),
                "beat", beat(u, from, true)), "modules", mods);
    }

    /** Eight daily totals, oldest first, ending today (the app uses the first one only as a baseline). */
    List<Object> chart(User u, boolean video) {
        List<Object> out = new ArrayList<>();
        long today = startOfDay(now());
        for (int i = 7; i >= 0; i--) {
            long from = today - i * DAY, to = from + DAY;
            double n = amount(u.uid, from, video) - amount(u.uid, to, video);
            out.add(video ? m("total", String.format(java.util.Locale.ENGLISH, "%.1f", n / 60.0)) : m("total", (float) n));
        }
        return out;
    }

    public Object getVideoWatchTimeData(Ctx c) {
        return m("chart", chart(login(c), true));
    }

    public Object getModuleDoQuestionData(Ctx c) {
        return m("chart", chart(login(c), false));
    }

    /** Module timelen is minutes spent answering. */
    public Object getModuleQuestionInfoData(Ctx c, String timeRange) {
        User u = login(c);
        long from = rangeStart(timeRange);
        int count = 0, right = 0;
        Map<String, int[]> per = new LinkedHashMap<>();
        for (Named mod : modules) {
            per.put(mod.id, new int[3]);
        }
        for (Answer a : answers) {
            if (a.uid.equals(u.uid) && a.time >= from) {
                count++;
                right += a.correct ? 1 : 0;
                int[] t = per.get(videoById.get(a.vid).course.mid);
                if (t != null) {
                    t[0]++;
                    t[1] += a.correct ? 1 : 0;
                    t[2] += a.seconds;
                }
            }
        }
        Map<String, Object> mods = new LinkedHashMap<>();
        for (Named mod : modules) {
            int[] t = per.get(mod.id);
            mods.put(mod.id, m("name", mod.name, "percent", pct(t[0], count), "count", t[0],
                    "right_percent", String.valueOf(t[0] == 0 ? 0 : Math.round(t[1] * 100f / t[0])),
                    "timelen", String.format(java.util.Locale.ENGLISH, "%.2f", t[2] / 60.0)));
        }
        return m("amount", m("count", count, "right", right, "beat", beat(u, from, false)), "modules", mods);
    }

    /** The chosen AI-practice module, else the first followed subject that has modules and its most practised module. */
    Map<String, Object> studyModule(User u) {
        Named chosen = u.ai_module == null ? null : named(modules, u.ai_module);
        if (chosen != null) {
            Named s = named(subjects, chosen.sid);
            return m("subject", m("name", s.name, "id", s.id), "module", m("name", chosen.name, "id", chosen.id));
        }
        for (String sid : ids(u.subjects)) {
            Named best = null;
            int bestCount = -1;
            for (Named mod : modules) {
                if (!sid.equals(mod.sid)) {
                    continue;
                }
                int n = 0;
                for (Answer a : answers) {
                    n += a.uid.equals(u.uid) && mod.id.equals(videoById.get(a.vid).course.mid) ? 1 : 0;
                }
                if (n > bestCount) {
                    best = mod;
                    bestCount = n;
                }
            }
            if (best != null) {
                Named s = named(subjects, sid);
                return m("subject", m("name", s.name, "id", s.id), "module", m("name", best.name, "id", best.id));
            }
        }
        return null;
    }

    /** status 4 = grade and subjects chosen; 1 = no grade; 2 = no subject. */
    public Object isChooseSubjectGrade(Ctx c) {
        User u = login(c);
        int status = empty(u.grade) ? 1 : ids(u.subjects).isEmpty() ? 2 : 4;
        return m("status", status, "module", status == 4 ? studyModule(u) : null);
    }

    public Object getAIPracticeReport(Ctx c) {
        User u = login(c);
        List<Object> result = new ArrayList<>();
        int all = 0, allRight = 0;
        for (Named s : subjects) {
            List<Object> mods = new ArrayList<>();
            for (Named mod : modules) {
                if (!s.id.equals(mod.sid)) {
                    continue;
                }
                int n = 0, right = 0;
                for (Answer a : answers) {
                    if (a.uid.equals(u.uid) && mod.id.equals(videoById.get(a.vid).course.mid)) {
                        n++;
                        right += a.correct ? 1 : 0;
                    }
                }
                all += n;
                allRight += right;
                mods.add(m("name", mod.name, "number", n, "rate", (n == 0 ? 0 : Math.round(right * 100f / n)) + "%"));
            }
            if (!mods.isEmpty()) {
                result.add(m("name", s.name, "module", mods));
            }
        }
        return m("module", studyModule(u), "assess", assess(all == 0 ? 0 : Math.round(allRight * 100f / all)), "result", result);
    }

    Map<String, Object> assess(int rate) {
        Assess pick = null;
        for (Assess a : config.assess) {
            if (rate >= a.min && (pick == null || a.min >= pick.min)) {
                pick = a;
            }
        }
        return pick == null ? null : m("content", pick.content, "author", pick.author);
    }

    // ---- catalogue, ads, apps, messages ----

    public Object getSelectionGrade(Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Pkg p : packages) {
            if (p.grade) {
                out.add(m("id", p.id, "title", p.title, "price", String.valueOf(p.price)));
            }
        }
        return out;
    }

    /** Home: each module's courses, and the free (price 0) courses with how many users watched them. */
    public Object getHomeData(Ctx c) {
        List<Object> mods = new ArrayList<>(), frees = new ArrayList<>();
        for (Named mod : modules) {
            List<Object> chapters = new ArrayList<>();
            for (Course co : courses) {
                if (mod.id.equals(co.mid)) {
                    chapters.add(m("id", co.id, "title", co.title, "img", img(c, co.img),
                            "total_videos", Math.max(co.total_videos, co.videos.size())));
                }
            }
            if (!chapters.isEmpty()) {
                mods.add(m("name", mod.name, "chapters", chapters));
            }
        }
        for (Course co : courses) {
            if (co.price == 0) {
                Set<String> learners = new HashSet<>();
                for (Watch w : watches) {
                    if (video(w.vid).course == co) {
                        learners.add(w.uid);
                    }
                }
                frees.add(m("id", co.id, "img", img(c, co.img), "title", co.title, "islearning", learners.size()));
            }
        }
        return m("modules", mods, "frees", frees);
    }

    public Object getHotSearch(Ctx c) {
        return hot_search;
    }

    /** Courses and videos whose title contains the keyword (ignoring case). */
    public Object searchCourse(Ctx c, String keyword) {
        List<Object> chapters = new ArrayList<>(), videos = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        for (Course co : k.isEmpty() ? Collections.<Course>emptyList() : courses) {
            if (co.title.toLowerCase().contains(k)) {
                chapters.add(m("cid", co.id, "title", co.title));
            }
            for (Video v : co.videos) {
                if (v.title.toLowerCase().contains(k)) {
                    videos.add(m("cid", co.id, "vid", v.id, "title", v.title));
                }
            }
        }
        return m("chapters", chapters, "videos", videos);
    }

    public Object getFindMoreAppData(Ctx c) {
        List<Object> list = new ArrayList<>();
        for (App a : apps) {
            list.add(m("img", img(c, a.img), "desc", a.desc, "on_line", a.on_line, "title", a.title, "linkurl", a.linkurl));
        }
        return m("list", list);
    }

    List<Ad> runningAds() {
        List<Ad> out = new ArrayList<>();
        for (Ad a : ads) {
            if (a.end > now()) {
                out.add(a);
            }
        }
        return out;
    }

    public Object getAdsData(Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Ad a : runningAds()) {
            out.add(m("linkurl", a.linkurl, "title", a.title, "content", a.content, "end_time", fmt(a.end),
                    "img", img(c, a.img)));
        }
        return out;
    }

    /** The user's messages of one kind, newest first; unreadOnly keeps the unread ones. */
    List<Object> messageRows(User u, String kind, boolean unreadOnly) {
        List<Object> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message msg = messages.get(i);
            if (msg.uid.equals(u.uid) && !msg.deleted && kind.equals(msg.kind) && !(unreadOnly && msg.read)) {
                out.add(m("id", msg.id, "message", msg.message, "dateline", fmt(msg.time),
                        "status", msg.read ? "1" : "0", "checked", false));
            }
        }
        return out;
    }

    /** For the messages screen: MessageMainData (running ads, unread order messages, all reminders). */
    public Object getMessageData(Ctx c) {
        User u = login(c);
        List<Object> adsOut = new ArrayList<>();
        for (Ad a : runningAds()) {
            adsOut.add(m("title", a.title));
        }
        return m("messageDataBean", m("ads", adsOut, "order_message", messageRows(u, "order", true)),
                "superRemindBean", messageRows(u, "remind", false));
    }

    public Object getOrderMessage(Ctx c) {
        return messageRows(login(c), "order", false);
    }

    Message ownMessage(User u, String id) {
        for (Message msg : messages) {
            if (msg.id.equals(id == null ? null : id.trim()) && msg.uid.equals(u.uid) && !msg.deleted) {
                return msg;
            }
        }
        throw err(404, "消息不存在");
    }

    /** ids: one id or a comma-separated list. */
    public Object postReadMessage(Ctx c, String ids) {
        User u = login(c);
        for (String id : ids(ids)) {
            ownMessage(u, id).read = true;
        }
        return null;
    }

    public Object postDeleteMessage(Ctx c, String ids) {
        User u = login(c);
        for (String id : ids(ids)) {
            ownMessage(u, id).deleted = true;
        }
        return null;
    }

    // ---- course page, comments, question bank, AI practice ----

    static final List<String> HARDS = Arrays.asList("简易", "简单", "一般", "困难", "极难");

    static int tier(String hard) {
        return Math.max(0, HARDS.indexOf(hard));
    }

    Map<String, Object> qRow(Question q) {
        return m("id", q.id, "question", q.question, "options", m("a", q.a, "b", q.b, "c", q.c, "d", q.d),
                "hard", q.hard, "description", q.description, "answer", q.answer);
    }

    public Object getQuestionById(Ctx c, int qid) {
        Question q = questionById.get(qid);
        if (q == null) {
            throw err(404, "题目不存在");
        }
        return qRow(q);
    }

    /** The course cid, or (cid empty) the course holding video vid; access and progress of the user if logged in. */
    public Object getCourseDetail(Ctx c, String cid, String vid) {
        Course co = empty(cid) ? video(vid).course : course(cid.trim());
        User u = userByToken(c.token);
        boolean buy = false;
        long until = 0;
        if (u != null && owns(u, "course", co.id)) {
            buy = true;
            for (Own o : u.owned) {
                until = o.kind.equals("course") && o.id.equals(co.id) ? o.expire : until;
            }
        } else if (u != null && u.vip_until > now()) {
            buy = true;
            until = u.vip_until;
        }
        List<Object> vs = new ArrayList<>();
        int doneVideos = 0, doneQuestions = 0;
        for (Video v : co.videos) {
            vs.add(m("vid", v.id, "title", v.title, "duration", String.valueOf(v.timelen), "q_num", v.questions.size(),
                    "is_free", co.price == 0 || v.free ? 1 : 0, "filesize", 4096));
            if (u != null) {
                doneVideos += watchedThrough(u, v, 0) ? 1 : 0;
                doneQuestions += latest(u, v).size();
            }
        }
        return m("id", co.id, "title", co.title, "desc", co.desc, "teacher", co.teacher, "buyers", String.valueOf(co.buyers),
                "price", String.valueOf(co.price), "yprice", String.valueOf(co.yprice), "is_buy", buy ? 1 : 0,
                "deadline", until == 0 ? "" : fmt(until), "total_videos", Math.max(co.total_videos, co.videos.size()),
                "total_questions", qNum(co), "complete_videos", doneVideos, "complete_questions", doneQuestions, "videos", vs);
    }

    Map<String, Object> level(User u) {
        int id = Math.min(u.credits / Math.max(1, config.level_step) + 1, Math.max(1, config.level_names.size()));
        return m("id", String.valueOf(id), "name", config.level_names.isEmpty() ? "" : config.level_names.get(id - 1));
    }

    /** A comment or reply as the comment beans read it; me (may be null) decides is_like. */
    Map<String, Object> commentRow(Ctx c, User me, Comment cm) {
        User a = userById(cm.uid);
        return m("id", String.valueOf(cm.id), "avatar", img(c, a.avatar), "nick", nick(a),
                "create_time", String.valueOf(cm.time / 1000), "content", cm.content, "like", String.valueOf(cm.like),
                "is_like", me != null && likes.contains(me.uid + ":" + cm.id) ? "1" : "0", "isdel", "0", "level", level(a));
    }

    /** The replies of a comment, oldest first. */
    List<Comment> replies(int commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment cm : comments) {
            if (cm.parent == commentId) {
                out.add(cm);
            }
        }
        return out;
    }

    Comment comment(int id) {
        for (Comment cm : comments) {
            if (cm.id == id && cm.parent == 0) {
                return cm;
            }
        }
        throw err(404, "评论不存在");
    }

    /** Every comment of the course newest first, each with its reply count and first two replies; hot = the 3 most liked. */
    public Object getCourseComment(Ctx c, String cid) {
        Course co = course(cid);
        User me = userByToken(c.token);
        List<Comment> top = new ArrayList<>();
        Map<Comment, Object> rows = new HashMap<>();
        for (Comment cm : comments) {
            if (cm.parent == 0 && co.id.equals(cm.cid)) {
                top.add(0, cm);
                List<Comment> rs = replies(cm.id);
                List<Object> first = new ArrayList<>();
                for (Comment r : rs.subList(0, Math.min(2, rs.size()))) {
                    Map<String, Object> row = commentRow(c, me, r);
                    row.remove("avatar");
                    first.add(row);
                }
                Map<String, Object> row = commentRow(c, me, cm);
                row.put("reply", String.valueOf(rs.size()));
                row.put("replys", first);
                rows.put(cm, row);
            }
        }
        List<Object> data = new ArrayList<>(), hot = new ArrayList<>();
        for (Comment cm : top) {
            data.add(rows.get(cm));
        }
        List<Comment> liked = new ArrayList<>(top);
        Collections.sort(liked, (a, b) -> b.like - a.like);
        for (Comment cm : liked.subList(0, Math.min(3, liked.size()))) {
            if (cm.like > 0) {
                hot.add(rows.get(cm));
            }
        }
        return m("hot", hot, "data", data);
    }

    public Object getCommentDetail(Ctx c, int commentId) {
        Comment cm = comment(commentId);
        User me = userByToken(c.token);
        List<Object> data = new ArrayList<>();
        for (Comment r : replies(cm.id)) {
            Map<String, Object> row = commentRow(c, me, r);
            for (Comment to : comments) {
                if (r.to != 0 && to.id == r.to) {
                    row.put("to_info", m("nick", nick(userById(to.uid))));
                }
            }
            data.add(row);
        }
        return m("comment", commentRow(c, me, cm), "data", data);
    }

    Object addComment(User u, String cid, int parent, int to, String content) {
        if (empty(content) || content.trim().length() > 500) {
            throw err(400, "请输入1-500个字");
        }
        Comment cm = new Comment();
        cm.id = seq++;
        cm.cid = cid;
        cm.uid = u.uid;
        cm.parent = parent;
        cm.to = to;
        cm.content = content.trim();
        cm.time = now();
        comments.add(cm);
        return null;
    }

    public Object postCourseComment(Ctx c, String cid, String content) {
        return addComment(login(c), course(cid).id, 0, 0, content);
    }

    /** toId: the reply answered, or 0 for the comment itself. */
    public Object postCommentReply(Ctx c, int commentId, int toId, String content) {
        User u = login(c);
        Comment cm = comment(commentId);
        boolean found = toId == 0;
        for (Comment r : replies(cm.id)) {
            found |= r.id == toId;
        }
        if (!found) {
            throw err(404, "回复不存在");
        }
        return addComment(u, cm.cid, cm.id, toId, content);
    }

    Named module(String mid) {
        Named mod = named(modules, mid == null ? "" : mid.trim());
        if (mod == null) {
            throw err(404, "模块不存在");
        }
        return mod;
    }

    List<Question> moduleQuestions(String mid) {
        List<Question> out = new ArrayList<>();
        for (Course co : courses) {
            for (Video v : mid.equals(co.mid) ? co.videos : Collections.<Video>emptyList()) {
                out.addAll(v.questions);
            }
        }
        return out;
    }

    /** The modules of a subject with how many of their questions the user has done. */
    public Object getMyQuestionSubject(Ctx c, int subject) {
        User u = login(c);
        List<Object> out = new ArrayList<>();
        for (Named mod : modules) {
            if (mod.sid.equals(String.valueOf(subject))) {
                Set<Integer> done = new HashSet<>();
                for (Answer a : answers) {
                    if (a.uid.equals(u.uid) && mod.id.equals(videoById.get(a.vid).course.mid)) {
                        done.add(a.qid);
                    }
                }
                out.add(m("id", num(mod.id), "name", mod.name, "img2x", img(c, "module_" + mod.id), "counts", done.size()));
            }
        }
        return out;
    }

    /** The questions of the subject (module mid, 0 = all) the user last answered in timeRange; result 1 right, 2 wrong. */
    public Object getMyQuestionList(Ctx c, int subject, int mid, int result, String timeRange) {
        User u = login(c);
        long from = rangeStart(timeRange);
        Map<Integer, Answer> last = new LinkedHashMap<>();
        for (Answer a : answers) {
            Named mod = named(modules, videoById.get(a.vid).course.mid);
            if (a.uid.equals(u.uid) && a.time >= from && mod != null && mod.sid.equals(String.valueOf(subject))
                    && (mid == 0 || num(mod.id) == mid)) {
                last.remove(a.qid);
                last.put(a.qid, a);
            }
        }
        List<Object> qs = new ArrayList<>();
        for (Answer a : last.values()) {
            if (result == 0 || (result == 1) == a.correct) {
                Question q = questionById.get(a.qid);
                Map<String, Object> row = qRow(q);
                row.remove("id");
                row.put("video_title", q.video.title);
                row.put("my_answer", a.answer);
                qs.add(row);
            }
        }
        Named mod = named(modules, String.valueOf(mid)), s = named(subjects, String.valueOf(subject));
        return m("title", mod != null ? mod.name : s != null ? s.name : "", "questions", qs);
    }

    public Object getSubjectAndModule(Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Named s : subjects) {
            List<Object> mods = new ArrayList<>();
            for (Named mod : modules) {
                if (s.id.equals(mod.sid)) {
                    mods.add(m("id", mod.id, "name", mod.name));
                }
            }
            if (!mods.isEmpty()) {
                out.add(m("id", s.id, "name", s.name, "modules", mods));
            }
        }
        return m("subjects", out);
    }

    /** Up to 5 questions of the module nearest the user's AI level, not yet answered right first. */
    public Object getAIPracticeQuestion(Ctx c, String mid) {
        final User u = login(c);
        Named mod = module(mid);
        u.ai_module = mod.id;
        Set<Integer> right = new HashSet<>();
        for (Answer a : answers) {
            if (a.uid.equals(u.uid) && a.correct) {
                right.add(a.qid);
            }
        }
        List<Question> qs = moduleQuestions(mod.id);
        Collections.sort(qs, (a, b) -> Math.abs(tier(a.hard) - u.ai_level + 1) - Math.abs(tier(b.hard) - u.ai_level + 1));
        List<Object> out = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            for (Question q : qs) {
                if (right.contains(q.id) == (pass == 1) && out.size() < 5) {
                    out.add(qRow(q));
                }
            }
        }
        return out;
    }

    /** The latest-answer rate of user o on the module questions qs of difficulty t, or -1 if none done. */
    int tierRate(User o, List<Question> qs, int t) {
        Map<Integer, Answer> last = new HashMap<>();
        for (Answer a : answers) {
            Question q = questionById.get(a.qid);
            if (a.uid.equals(o.uid) && qs.contains(q) && tier(q.hard) == t) {
                last.put(a.qid, a);
            }
        }
        return last.isEmpty() ? -1 : rate(last);
    }

    /** answers: "qid:option" pairs; records each as an answer, moves the AI level by the marks (80+ up, under 40 down). */
    public Object postAIPracticeAnswer(Ctx c, String mid, String answersCsv) {
        User u = login(c);
        Named mod = module(mid);
        List<Question> qs = moduleQuestions(mod.id);
        List<String> pairs = ids(answersCsv);
        for (String pair : pairs) {
            int colon = pair.indexOf(':');
            if (colon < 0 || !qs.contains(questionById.get(num(pair.substring(0, colon))))
                    || !pair.substring(colon + 1).trim().toUpperCase().matches("[ABCD]")) {
                throw err(400, "答案格式错误：" + pair);
            }
        }
        if (pairs.isEmpty()) {
            throw err(400, "请先作答");
        }
        int[] n = new int[HARDS.size()], right = new int[HARDS.size()];
        int total = 0;
        for (String pair : pairs) {
            Question q = questionById.get(num(pair.substring(0, pair.indexOf(':'))));
            postSubmitAnswer(c, q.id, pair.substring(pair.indexOf(':') + 1), 0);
            boolean ok = answers.get(answers.size() - 1).correct;
            n[tier(q.hard)]++;
            right[tier(q.hard)] += ok ? 1 : 0;
            total += ok ? 1 : 0;
        }
        int marks = Math.round(total * 100f / pairs.size()), before = u.ai_level;
        u.ai_level = Math.max(1, Math.min(5, before + (marks >= 80 ? 1 : marks < 40 ? -1 : 0)));
        List<Object> hard = new ArrayList<>();
        for (int t = 0; t < n.length; t++) {
            int mine = n[t] == 0 ? -1 : Math.round(right[t] * 100f / n[t]), rank = 1;
            for (User o : users) {
                rank += o != u && tierRate(o, qs, t) > mine ? 1 : 0;
            }
            hard.add(n[t] == 0 ? m("marks", "-", "rank", "-") : m("marks", String.valueOf(mine), "rank", String.valueOf(rank)));
        }
        List<Object> suggest = new ArrayList<>();
        for (Course co : courses) {
            if (mod.id.equals(co.mid) && !owns(u, "course", co.id)) {
                suggest.add(m("pic_url", img(c, co.img), "title", co.title));
            }
        }
        return m("subject", named(subjects, mod.sid).name, "module", mod.name, "marks", marks, "level", u.ai_level,
                "level_change", Integer.signum(u.ai_level - before), "hard", hard, "assess", assess(marks), "suggest", suggest);
    }
}
