/*
 * Stand-in for the servers the recording app talks to, which can't be had: the app server behind
 * ApiConfig.baseUrl (RecordRemoteService.RecordApi, RecordUserCenterService, PayService, the
 * user-centre facades AccountApi/UserCenterApi, remote switches, log upload, statistics events), the feedback host
 * msg.appservice.example (FeedbackApi), the upgrade host uc.upgrade.example (AppUpgradeService)
 * and Baidu's translate and OCR hosts (RecordRemoteService.BaiduApi). One loopback HTTP server
 * (JDK com.sun.net.httpserver + Gson), everything kept in memory; each answer is computed from the
 * request and that state.
 *
 * - Payment is a billing stand-in: orders are stored and stay unpaid; only a test's own
 *   markPaid(orderNo) pays one (and grants the plan's VIP time).
 * - Sign-in (SMS code, one-key, WeChat code, password) is a plain stand-in: SMS codes are made
 *   and kept here, never sent; smsCode(phone) reads the latest one.
 * - OCR is handed to tesseract (Debian tesseract-ocr); translation is a marked stand-in, since
 *   nothing here translates: each line comes back as "[stand-in from->to] line".
 *
 * App-server answers: {"code":0,"msg":"ok","data":{...}}, code != 0 is a failure (msg says why).
 * Baidu paths answer Baidu's bare JSON. Identity: "accountId" (the access token) when signed in,
 * else "device_no"; each may come as query, form field or header. Files made here (docx, feedback
 * images, avatars, audio, apk) are served by GET /files/<name>.
 * The agreement pages the app opens in its WebView are served at GET /recording/xieyi/{user,privacy,vip}.html.
 *
 * Start: StubServer.start(port) / stop() from tests; main: java appserver.StubServer [port]
 * (default 18080, or -Dstub.server.port).
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StubServer {

    public static final int DEFAULT_PORT = 18080;
    /** Lifetime of sign-in tokens and of the Aliyun/Baidu service tokens, in seconds. */
    public static int tokenTtlSeconds = 30 * 24 * 3600;
    public static int serviceTokenTtlSeconds = 24 * 3600;
    /** Free trials each device gets per feature (/api/trial/*). */
    public static int trialsPerFeature = 1;
    /** Daily fair-use caps per owner and feature (/api/dosage/v2/*): seconds, times, words, pages. */
    public static long[] usageCaps = {10 * 3600, 500, 500_000, 1_000};

    private static final String OCR_PATH = "/rest/2.0/ocr/v1/general_basic";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static StubServer instance;

    /** A failure answered as {"code": code, "msg": msg}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the app-server envelope. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    interface Route {
        Object call(Req r) throws Exception;
    }

    static final class User {
        String id, phone, nickname, avatar, password, loginType, wechatNick, superToken;
    }

    /** An issued token: a user's sign-in token (user != null) or an "aliyun"/"baidu" service token. */
    static final class Grant {
        final String user, kind;
        final long expiresAt;

        Grant(String user, String kind, long expiresAt) {
            this.user = user;
            this.kind = kind;
            this.expiresAt = expiresAt;
        }
    }

    static final class Sms {
        String phone, code;
        long expiresAt;
        boolean used;
    }

    static final class Plan {
        final String id, title;
        final int days; // 0 = forever
        final float price, originPrice;
        final boolean trial;

        Plan(String id, String title, int days, float price, float originPrice, boolean trial) {
            this.id = id;
            this.title = title;
            this.days = days;
            this.price = price;
            this.originPrice = originPrice;
            this.trial = trial;
        }
    }

    static final class Order {
        String orderNo, owner;
        Plan plan;
        int status, paymentMethod; // status 0 unpaid, 1 paid; method 1 Alipay, 2 WeChat
        long createdAt, paidAt;
        Map<String, String> invoice;
    }

    static final class Comment {
        int id;
        String owner, content, contact;
        List<String> images;
        long time;
        Map<String, Object> reply;
    }

    // ---------------------------------------------------------------- state
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> externalIds = new HashMap<>(); // "onekey:<token>" / "wechat:<code>" -> user id
    private final Map<String, Grant> tokens = new HashMap<>();
    private final Map<String, Sms> smsById = new HashMap<>();
    private final Map<String, Sms> smsByPhone = new HashMap<>();
    private final Map<String, Integer> trials = new HashMap<>();     // owner|func -> trials used
    private final Map<String, long[]> usage = new HashMap<>();       // owner|func|day -> {ms, times, words, pages}
    private final List<Plan> plans = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> vipUntil = new HashMap<>();      // owner -> epoch seconds
    private final Map<String, Boolean> vipForever = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Object> switches = new LinkedHashMap<>();
    private final Map<Integer, String> logRequests = new HashMap<>(); // log id -> client asked ("*" = any)
    private final Map<Integer, byte[]> logs = new HashMap<>();
    private final Map<String, Map<String, String>> statEvents = new LinkedHashMap<>(); // event id -> fields
    private final Map<String, Raw> files = new ConcurrentHashMap<>();
    private final Map<String, Raw> pages = new HashMap<>();          // agreement pages by path
    private final List<String[]> faq = new ArrayList<>();
    private final List<Object[]> textTemplates = new ArrayList<>(); // {id, category, String[][] {label, content}}
    private final List<Object[]> soundCats = new ArrayList<>();     // {id, category, String[] file names}
    private final List<Object[]> musicCats = new ArrayList<>();
    private Map<String, Object> latestVersion;
    private int seq;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        seed();
        register();
    }

    // ---------------------------------------------------------------- start, stop, test hooks

    /** Starts the server on 127.0.0.1:port (0 = any free port) with empty state; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (instance != null && (port == 0 || instance.port() == port)) return baseUrl();
        stop();
        instance = new StubServer(port);
        instance.server.start();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            ((java.util.concurrent.ExecutorService) instance.server.getExecutor()).shutdownNow();
            instance = null;
        }
    }

    public static synchronized String baseUrl() {
        return instance == null ? null : "http://127.0.0.1:" + instance.port() + "/";
    }

    private int port() {
        return server.getAddress().getPort();
    }

    private static StubServer running() {
        if (instance == null) throw new IllegalStateException("stub server not started");
        return instance;
    }

    /** The latest SMS code made for a phone number (what the user would have read on the phone). */
    public static String smsCode(String phone) {
        StubServer s = running();
        synchronized (s) {
            Sms sms = s.smsByPhone.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** A test's own payment of an order: marks it paid and grants its plan's VIP time. */
    public static boolean markPaid(String orderNo) {
        StubServer s = running();
        synchronized (s) {
            Order o = s.orders.get(orderNo);
            if (o == null || o.status == 1) return false;
            o.status = 1;
            o.paidAt = now();
            if (o.plan.days == 0) {
                s.vipForever.put(o.owner, true);
            } else {
                long from = Math.max(now(), s.vipUntil.getOrDefault(o.owner, 0L));
                s.vipUntil.put(o.owner, from + o.plan.days * 86400L);
            }
            return true;
        }
    }

    /** Publishes a newer app version for /api/apk/check-upgrade. */
    public static void publishVersion(int versionCode, String versionName, String content, boolean force, byte[] apk) {
        StubServer s = running();
        synchronized (s) {
            String name = "app-" + versionCode + ".apk";
            s.files.put(name, new Raw(200, "application/vnd.android.package-archive", apk));
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("version_code", String.valueOf(versionCode));
            v.put("version_name", versionName);
            v.put("content", content);
            v.put("force_update", force ? 2 : 1);
            v.put("file", name);
            v.put("md5", md5(apk));
            v.put("size", apk.length);
            s.latestVersion = v;
        }
    }

    public static void setSwitch(String key, Object value) {
        StubServer s = running();
        synchronized (s) {
            s.switches.put(key, value);
        }
    }

    /** Asks a client (its user_id, oaid or cid; "*" = any) for its log; returns the log id. */
    public static int requestLogUpload(String client) {
        StubServer s = running();
        synchronized (s) {
            int id = ++s.seq;
            s.logRequests.put(id, client);
            return id;
        }
    }

    /** The app's statistics events received so far (event_id, type, time, name, params), oldest first. */
    public static List<Map<String, String>> statEvents() {
        StubServer s = running();
        synchronized (s) {
            return new ArrayList<>(s.statEvents.values());
        }
    }

    public static byte[] uploadedLog(int logId) {
        StubServer s = running();
        synchronized (s) {
            return s.logs.get(logId);
        }
    }

    /** Stands in for the staff's reply to a feedback comment. */
    public static boolean replyFeedback(int commentId, String name, String content) {
        StubServer s = running();
        synchronized (s) {
            for (Comment c : s.comments) {
                if (c.id == commentId) {
                    c.reply = map("name", name, "time", formatTime(now()), "content", content);
                    return true;
                }
            }
            return false;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", DEFAULT_PORT);
        System.out.println("app server stand-in listening on " + start(port));
    }

    // ---------------------------------------------------------------- routes

    /*
     * Fields of the calls whose client side is missing from the code (all POST, form fields):
     *   trial query|report|reset: func, device_no          dosage report: func, duration_ms, words_count, page_count
     *   str2docx: text (JSON {"text"}, form or text/plain)  invoice/submit: order_no, title, tax_no, email
     *   config/switches: -> {name: value}                   log/check: user_id, oaid, cid -> {status, upload_info{log_id}}
     *     (couponConfig: [{id, name, denomination, price, daily_price, plan_id, vip_title, vip_status, pop}], the coupons)
     *   log/upload: multipart log_id + file -> {status, result}
     *   stat/event: event_id, type, time, name, params -> {status}
     *   uc/sms/send: phone, random, ticket -> {sms_code_id}  uc/login/sms: sms_code_id (or phone), sms_code -> token
     *   uc/login/password: account, password (or the user id and its super_token: LoginSession's saved-account re-login)
     *   uc/login/onekey: token   uc/login/wechat: code   (all -> AccountToken, with super_token)
     *   uc/profile: access token -> AccountProfile          uc/nickname: nickname   uc/avatar: multipart file -> {avatar}
     *   uc/phone: phone, area_code, sms_code [, sms_code_id]  uc/revoke: sms_code [, sms_code_id | phone]
     *   uc/wechat/bind: code (the WeChat OAuth code) -> {status, wechat_nickname}  (added for WeChatBindReporter)
     *   (uc calls name the user by accountId / access_token / Bearer, or user_id; results {status: 1})
     */
    private void register() {
        // RecordRemoteService.RecordApi
        routes.put("/api/v2/aliyun/token", r -> serviceToken(r, "aliyun"));
        routes.put("/api/v2/baidu/token", r -> serviceToken(r, "baidu"));
        routes.put("/api/trial/query", this::trialQuery);
        routes.put("/api/trial/report", this::trialReport);
        routes.put("/api/trial/reset", this::trialReset);
        routes.put("/api/dosage/v2/query", this::usageQuery);
        routes.put("/api/dosage/v2/report", this::usageReport);
        routes.put("/api/qa", r -> map("text", faqHtml()));
        routes.put("/api/t2a/templates", r -> map("templates", templates()));
        routes.put("/api/t2a/sounds", r -> map("sounds", audioCategories(r, soundCats)));
        routes.put("/api/t2a/music/by-cat", r -> map("music", audioCategories(r, musicCats)));
        routes.put("/api/vip/order/invoice/submit", this::invoiceSubmit);
        routes.put("/api/vip/order/records", this::orderRecords);
        routes.put("/api/doc/str2docx", this::str2docx);
        // RecordUserCenterService
        routes.put("/api/device/info", r -> map("device_no", "D" + System.currentTimeMillis() + (++seq)));
        routes.put("/api/user/info", this::userInfo);
        routes.put("/api/vip/plans", this::vipPlans);
        routes.put("/api/vip/records", this::vipRecords);
        // PayService
        routes.put("/api/vip/order/create", this::orderCreate);
        routes.put("/api/vip/order/prepay", this::orderPrepay);
        routes.put("/api/vip/order/info", r -> orderJson(ownOrder(r)));
        // FeedbackApi (msg.appservice.example)
        routes.put("/api/comment/list", r -> commentPage(r, null));
        routes.put("/api/comment/mine", r -> commentPage(r, owner(r)));
        routes.put("/api/comment/create", this::commentCreate);
        routes.put("/api/comment/images", r -> map("url", storeUpload(r, "feedback")));
        // AppUpgradeService (uc.upgrade.example)
        routes.put("/api/apk/check-upgrade", this::checkUpgrade);
        // RemoteConfig switches, log upload
        routes.put("/api/config/switches", r -> new LinkedHashMap<>(switches));
        routes.put("/api/log/check", this::logCheck);
        routes.put("/api/stat/event", this::statEvent);
        routes.put("/api/log/upload", this::logUpload);
        // user centre (AccountApi / UserCenterApi facades)
        routes.put("/api/uc/sms/send", this::smsSend);
        routes.put("/api/uc/login/sms", r -> login(userByPhone(checkSms(r, r.param("phone")).phone), "sms"));
        routes.put("/api/uc/login/password", this::loginPassword);
        routes.put("/api/uc/login/onekey", r -> login(external("onekey:" + need(r, "token"), null), "onekey"));
        routes.put("/api/uc/login/wechat", r -> login(external("wechat:" + need(r, "code"), "微信用户"), "wechat"));
        routes.put("/api/uc/profile", r -> profile(signedIn(r)));
        routes.put("/api/uc/nickname", this::nickname);
        routes.put("/api/uc/avatar", this::avatar);
        routes.put("/api/uc/phone", this::bindPhone);
        routes.put("/api/uc/revoke", this::revoke);
        routes.put("/api/uc/wechat/bind", this::bindWechat);
        // BaiduApi (fanyi-api.baidu.com, aip.baidubce.com): bare Baidu JSON
        routes.put("/api/trans/vip/translate", this::translate);
        routes.put(OCR_PATH, this::ocr);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = Req.read(ex);
            if (r.path.startsWith("/files/")) {
                Raw f = files.get(r.path.substring(7));
                if (f == null) send(ex, new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)));
                else send(ex, f);
                return;
            }
            if (pages.containsKey(r.path)) {
                send(ex, pages.get(r.path));
                return;
            }
            Route route = routes.get(r.path);
            Object out;
            try {
                if (route == null) throw new ApiError(404, "no such endpoint: " + r.path);
                Object data;
                if (r.path.equals(OCR_PATH)) {
                    data = route.call(r); // tesseract runs outside the lock
                } else {
                    synchronized (this) {
                        data = route.call(r);
                    }
                }
                out = data instanceof Raw ? data : json(200, envelope(0, "ok", data));
            } catch (ApiError e) {
                out = json(200, envelope(e.code, e.getMessage(), null));
            } catch (Exception e) {
                out = json(500, envelope(500, String.valueOf(e), null));
            }
            send(ex, (Raw) out);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Raw json(int status, Object body) {
        return new Raw(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.data.length == 0 ? -1 : raw.data.length);
        if (raw.data.length > 0) ex.getResponseBody().write(raw.data);
    }

    // ---------------------------------------------------------------- identity and tokens

    /** The signed-in user named by accountId / access_token / Bearer, or null when none is given. */
    private User account(Req r) {
        String t = first(r.param("accountId"), r.param("access_token"), r.bearer());
        if (t == null) return null;
        Grant g = tokens.get(t);
        if (g == null || g.user == null || g.expiresAt < now() || !users.containsKey(g.user)) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return users.get(g.user);
    }

    private User signedIn(Req r) {
        User u = account(r);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    /** Who a call is for: "u:<user id>" when signed in, else "d:<device_no>", else "anon". */
    private String owner(Req r) {
        User u = account(r);
        if (u != null) return "u:" + u.id;
        String d = first(r.param("device_no"));
        return d != null ? "d:" + d : "anon";
    }

    private Object serviceToken(Req r, String kind) {
        owner(r); // a stale accountId is refused
        String t = kind + "-" + randomHex(16);
        tokens.put(t, new Grant(null, kind, now() + serviceTokenTtlSeconds));
        return map("access_token", t, "expires_in", serviceTokenTtlSeconds);
    }

    // ---------------------------------------------------------------- trial and usage

    private String featureKey(Req r) {
        return owner(r) + "|" + need(r, "func");
    }

    private Object trialQuery(Req r) {
        int used = trials.getOrDefault(featureKey(r), 0);
        return map("trial", used < trialsPerFeature ? 1 : 0);
    }

    private Object trialReport(Req r) {
        trials.merge(featureKey(r), 1, Integer::sum);
        return map("status", 1);
    }

    private Object trialReset(Req r) {
        String o = owner(r);
        if (o.equals("anon")) trials.clear();
        else trials.keySet().removeIf(k -> k.startsWith(o + "|"));
        return map("status", 1);
    }

    private long[] usageOf(Req r) {
        return usage.computeIfAbsent(featureKey(r) + "|" + LocalDate.now(), k -> new long[4]);
    }

    private Object usageQuery(Req r) {
        long[] u = usageOf(r);
        boolean limited = u[0] / 1000 >= usageCaps[0] || u[1] >= usageCaps[1] || u[2] >= usageCaps[2] || u[3] >= usageCaps[3];
        return map("limited", limited ? 1 : 0, "duration_seconds", u[0] / 1000, "times", u[1],
                "words_count", u[2], "page_count", u[3]);
    }

    private Object usageReport(Req r) {
        long ms = number(r, "duration_ms"), words = number(r, "words_count"), pages = number(r, "page_count");
        long[] u = usageOf(r);
        u[0] += ms;
        u[1] += 1;
        u[2] += words;
        u[3] += pages;
        return map("status", 1);
    }

    // ---------------------------------------------------------------- content lists

    private void seed() {
        // the agreement pages the app opens in its WebView (app/protocol/AgreementManager)
        String[][] agreements = {{"user", "用户协议", "使用本应用即表示您同意按本协议使用录音、转写、翻译等服务，并对您上传和生成的内容负责。"},
                {"privacy", "隐私政策", "我们仅为提供服务收集必要的信息（设备标识、录音与文本），不会向第三方出售您的个人信息。"},
                {"vip", "会员服务协议", "会员在有效期内可使用全部功能；自动续费可随时在设置中取消，已支付的费用不予退还。"}};
        for (String[] a : agreements) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + a[1] + "</title></head><body><h3>" + a[1] + "</h3><p>" + a[2] + "</p></body></html>";
            pages.put("/recording/xieyi/" + a[0] + ".html", new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)));
        }
        faq.add(new String[]{"录音文件保存在哪里？", "录音、转写文本和导出的文档都保存在应用的存储目录中，可在“文件”页查看、重命名、分享或删除。"});
        faq.add(new String[]{"转文字需要联网吗？", "实时转写和音频转文字需要联网；本地录音不需要。"});
        faq.add(new String[]{"如何导出 Word 文档？", "在录音详情页打开文本，选择导出即可生成 .docx 文件。"});
        faq.add(new String[]{"如何开通会员？", "在“我的”页进入会员中心，选择套餐并完成支付。"});
        textTemplates.add(new Object[]{1, "问候", new String[][]{
                {"早安", "早上好，祝你今天一切顺利。"}, {"晚安", "今天辛苦了，早点休息，晚安。"}}});
        textTemplates.add(new Object[]{2, "通知", new String[][]{
                {"会议通知", "各位同事，本周五下午三点在会议室召开例会，请准时参加。"},
                {"放假通知", "根据安排，公司将于下周一放假一天，请提前安排好工作。"}}});
        soundCats.add(new Object[]{1, "提示音", new String[]{tone("sfx-beep", 0.4, 880), tone("sfx-ding", 0.6, 1320)}});
        soundCats.add(new Object[]{2, "环境", new String[]{tone("sfx-hum", 1.5, 110, 220)}});
        musicCats.add(new Object[]{1, "推荐", new String[]{tone("bgm-calm", 6, 261.63, 329.63, 392.0)}});
        musicCats.add(new Object[]{2, "短视频", new String[]{tone("bgm-bright", 6, 293.66, 369.99, 440.0)}});
        musicCats.add(new Object[]{4, "钢琴", new String[]{tone("bgm-soft", 6, 220.0, 277.18, 329.63)}});
        plans.add(new Plan("1", "月度会员", 30, 25f, 38f, true));
        plans.add(new Plan("2", "季度会员", 90, 58f, 98f, false));
        plans.add(new Plan("3", "年度会员", 365, 128f, 298f, false));
        plans.add(new Plan("4", "永久会员", 0, 198f, 498f, false));
        // This deployment has no ad SDK accounts; both pay channels are offered.
        switches.put("isAdInteraEnabled", false);
        switches.put("isAdRewardEnabled", false);
        switches.put("isAlipayChannelEnabled", true);
        switches.put("isWeipayChannelEnabled", true);
        switches.put("couponConfig", new ArrayList<>()); // no coupon on offer until one is set
    }

    private String faqHtml() {
        StringBuilder b = new StringBuilder();
        for (String[] qa : faq) {
            b.append("<h4>").append(qa[0]).append("</h4><p>").append(qa[1]).append("</p>");
        }
        return b.toString();
    }

    private List<Object> templates() {
        List<Object> cats = new ArrayList<>();
        for (Object[] c : textTemplates) {
            List<Object> items = new ArrayList<>();
            for (String[] t : (String[][]) c[2]) items.add(map("label", t[0], "content", t[1], "expand", false));
            cats.add(map("id", c[0], "cat", c[1], "items", items));
        }
        return cats;
    }

    private List<Object> audioCategories(Req r, List<Object[]> source) {
        List<Object> cats = new ArrayList<>();
        for (Object[] c : source) {
            List<Object> items = new ArrayList<>();
            for (String name : (String[]) c[2]) {
                items.add(map("label", name.substring(name.indexOf('-') + 1, name.length() - 4),
                        "url", fileUrl(r, name), "size", files.get(name).data.length));
            }
            cats.add(map("id", c[0], "cat", c[1], "items", items));
        }
        return cats;
    }

    /** Makes a 16 kHz mono 16-bit WAV of the given tones (a chord when several), stored under name.wav. */
    private String tone(String name, double seconds, double... freqs) {
        int rate = 16000, n = (int) (rate * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            double v = 0;
            for (double f : freqs) v += Math.sin(2 * Math.PI * f * i / rate);
            double fade = Math.min(1.0, Math.min(i, n - i) / (rate * 0.02));
            b.putShort((short) (v / freqs.length * fade * 0.5 * Short.MAX_VALUE));
        }
        files.put(name + ".wav", new Raw(200, "audio/wav", b.array()));
        return name + ".wav";
    }

    // ---------------------------------------------------------------- documents and files

    private Object str2docx(Req r) throws IOException {
        String text = first(r.param("text"), r.param("content"));
        if (text == null && r.contentType().startsWith("text/")) text = r.text();
        if (text == null || text.trim().isEmpty()) throw new ApiError(1, "text is empty");
        owner(r);
        String name = "doc-" + (++seq) + ".docx";
        files.put(name, new Raw(200, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", Docx.fromText(text)));
        return map("url", fileUrl(r, name), "extension", "docx");
    }

    /** Stores the request's first uploaded file under a new name; returns its URL. */
    private String storeUpload(Req r, String prefix) {
        Req.Part p = r.firstFile();
        if (p == null || p.data.length == 0) throw new ApiError(1, "no file uploaded");
        String ext = p.filename != null && p.filename.lastIndexOf('.') > 0 ? p.filename.substring(p.filename.lastIndexOf('.')) : "";
        String name = prefix + "-" + (++seq) + ext;
        files.put(name, new Raw(200, p.contentType != null ? p.contentType : "application/octet-stream", p.data));
        return fileUrl(r, name);
    }

    private static String fileUrl(Req r, String name) {
        return "http://" + r.host + "/files/" + name;
    }

    // ---------------------------------------------------------------- VIP, orders, invoices

    private Plan plan(String id) {
        for (Plan p : plans) if (p.id.equals(id)) return p;
        throw new ApiError(3001, "套餐不存在");
    }

    private List<Order> paidOrders(String owner) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.status == 1 && o.owner.equals(owner)) list.add(o);
        list.sort(Comparator.comparingLong((Order o) -> o.paidAt).reversed());
        return list;
    }

    private Object userInfo(Req r) {
        String o = owner(r);
        long until = vipUntil.getOrDefault(o, 0L);
        boolean forever = vipForever.containsKey(o);
        int status = forever ? 3 : until > now() ? 2 : 1;
        return map("vip_status", status, "vip_expire_time", forever ? now() + 100L * 365 * 86400 : until,
                "coin_num", 0, "invited_count", 0, "free_trial_count", trialsPerFeature);
    }

    private Object vipPlans(Req r) {
        boolean neverPaid = paidOrders(owner(r)).isEmpty();
        List<Object> list = new ArrayList<>();
        for (Plan p : plans) {
            list.add(map("id", p.id, "title", p.title, "days", p.days, "price", p.price, "origin_price", p.originPrice,
                    "daily_price", p.days == 0 ? null : String.format("%.2f", p.price / p.days),
                    "is_trial", p.trial && neverPaid ? 1 : 0, "trial_days", p.trial ? 3 : 0,
                    "trial_name", p.trial ? "3天体验" : null, "trial_price", p.trial ? 0.01f : 0f,
                    "default_selected", p.id.equals("3") ? 1 : 0, "is_recommend", p.id.equals("3") ? 1 : 0,
                    "is_agreement", 0, "vip_type", p.days == 0 ? 2 : 1, "plan_info", p.title, "comment_info", null));
        }
        return map("plans", list, "can_trial", neverPaid ? 1 : 0, "notices", "会员有效期内可使用全部功能。");
    }

    private Object vipRecords(Req r) {
        List<Object> list = new ArrayList<>();
        for (Order o : paidOrders(owner(r))) {
            list.add(map("title", o.plan.title, "fee", fee(o.plan), "payment_method", o.paymentMethod, "record_time", o.paidAt));
        }
        return map("records", list);
    }

    private Object orderCreate(Req r) {
        String owner = owner(r);
        if (owner.equals("anon")) throw new ApiError(1, "accountId or device_no is required");
        Order o = new Order();
        o.plan = plan(need(r, "plan_id"));
        o.owner = owner;
        o.orderNo = "JB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        o.createdAt = now();
        orders.put(o.orderNo, o);
        return orderJson(o);
    }

    private Order ownOrder(Req r) {
        Order o = orders.get(need(r, "order_no"));
        if (o == null || !o.owner.equals(owner(r))) throw new ApiError(3002, "订单不存在");
        return o;
    }

    private Object orderPrepay(Req r) {
        Order o = ownOrder(r);
        if (o.status == 1) throw new ApiError(3003, "订单已支付");
        int method = (int) number(r, "payment_method");
        if (method != 1 && method != 2) throw new ApiError(3004, "不支持的支付方式");
        o.paymentMethod = method;
        String nonce = randomHex(8);
        Object alipay = method != 1 ? null : map("order_info",
                "out_trade_no=" + o.orderNo + "&total_amount=" + fee(o.plan) + "&subject=" + o.plan.title);
        Object wechat = method != 2 ? null : map("appid", "stub", "partnerid", "stub", "prepayid", "wx" + o.orderNo,
                "noncestr", nonce, "timestamp", String.valueOf(now()), "package", "Sign=WXPay",
                "sign", md5((o.orderNo + nonce).getBytes(StandardCharsets.UTF_8)));
        return map("order_no", o.orderNo, "payment_method", method, "alipay", alipay, "wechat", wechat);
    }

    private static Object orderJson(Order o) {
        return map("order_no", o.orderNo, "plan_id", o.plan.id, "title", o.plan.title, "fee", fee(o.plan),
                "status", o.status, "payment_method", o.paymentMethod, "created_at", o.createdAt, "paid_at", o.paidAt);
    }

    private static String fee(Plan p) {
        return String.format("%.2f", p.price);
    }

    private Object orderRecords(Req r) {
        List<Object> list = new ArrayList<>();
        for (Order o : paidOrders(owner(r))) {
            list.add(map("order_no", o.orderNo, "vip_plan_id", Integer.parseInt(o.plan.id), "vip_plan_title", o.plan.title,
                    "paid_fee", fee(o.plan), "payment_method", o.paymentMethod, "created_at", o.createdAt,
                    "paid_at", o.paidAt, "can_submit_invoice", o.invoice == null ? 1 : 0));
        }
        return map("orders", list);
    }

    private Object invoiceSubmit(Req r) {
        Order o = orders.get(need(r, "order_no"));
        if (o == null || o.status != 1) throw new ApiError(3002, "订单不存在或未支付");
        if (o.invoice != null) throw new ApiError(3005, "该订单已提交过发票申请");
        String email = need(r, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(3006, "邮箱格式不正确");
        o.invoice = new LinkedHashMap<>();
        o.invoice.put("title", need(r, "title"));
        o.invoice.put("tax_no", first(r.param("tax_no")));
        o.invoice.put("email", email);
        return map("order_no", o.orderNo, "status", 1);
    }

    // ---------------------------------------------------------------- feedback

    private Object commentPage(Req r, String owner) {
        int page = (int) Math.max(1, number(r, "page")), size = (int) Math.max(1, r.param("page_size") == null ? 10 : number(r, "page_size"));
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (owner != null && !owner.equals(c.owner)) continue;
            List<Object> images = new ArrayList<>();
            for (String url : c.images) images.add(map("url", url));
            list.add(map("id", c.id, "content", c.content, "time", formatTime(c.time), "images", images, "reply", c.reply));
        }
        int from = Math.min(list.size(), (page - 1) * size);
        return map("contents", list.subList(from, Math.min(list.size(), from + size)), "page", page);
    }

    private Object commentCreate(Req r) {
        String content = need(r, "content").trim();
        if (content.length() > 500) throw new ApiError(1, "内容不能超过500字");
        Comment c = new Comment();
        c.id = ++seq;
        c.owner = owner(r);
        c.content = content;
        c.contact = first(r.param("contact"));
        c.images = new ArrayList<>();
        String images = first(r.param("images"));
        if (images != null) for (String url : images.split(",")) if (!url.isBlank()) c.images.add(url.trim());
        c.time = now();
        comments.add(c);
        return map("status", 1, "id", c.id);
    }

    // ---------------------------------------------------------------- upgrade, logs

    private Object checkUpgrade(Req r) {
        String current = first(r.param("version_code"));
        if (latestVersion == null
                || (current != null && Long.parseLong(current) >= Long.parseLong((String) latestVersion.get("version_code")))) {
            return map("update_flag", 0);
        }
        Map<String, Object> v = new LinkedHashMap<>(latestVersion);
        v.put("url", fileUrl(r, (String) v.remove("file")));
        v.put("update_flag", 1);
        return v;
    }

    private Object logCheck(Req r) {
        List<String> ids = new ArrayList<>();
        for (String k : new String[]{"user_id", "oaid", "cid"}) if (first(r.param(k)) != null) ids.add(r.param(k));
        for (Map.Entry<Integer, String> e : logRequests.entrySet()) {
            if (e.getValue().equals("*") || ids.contains(e.getValue())) {
                return map("status", 1, "upload_info", map("log_id", e.getKey()));
            }
        }
        return map("status", 0, "upload_info", null);
    }

    /** One statistics event; a repeated event_id (a retried upload) replaces the earlier copy. */
    private Object statEvent(Req r) {
        Map<String, String> e = new LinkedHashMap<>();
        for (String k : new String[]{"event_id", "type", "time", "name", "params"}) e.put(k, r.param(k));
        e.put("event_id", need(r, "event_id"));
        statEvents.put(e.get("event_id"), e);
        return map("status", 1);
    }

    private Object logUpload(Req r) {
        int id = (int) number(r, "log_id");
        if (!logRequests.containsKey(id)) throw new ApiError(1, "no log was asked for with id " + id);
        Req.Part p = r.firstFile();
        if (p == null) throw new ApiError(1, "no log file");
        logRequests.remove(id);
        logs.put(id, p.data);
        return map("status", 1, "result", "stored " + p.data.length + " bytes as log " + id);
    }

    // ---------------------------------------------------------------- user centre (sign-in stand-in)

    private Object smsSend(Req r) {
        String phone = need(r, "phone");
        if (!phone.matches("\\+?\\d{5,15}")) throw new ApiError(2000, "手机号格式不正确");
        Sms s = new Sms();
        s.phone = phone;
        s.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.expiresAt = now() + 300;
        String id = "sms" + (++seq);
        smsById.put(id, s);
        smsByPhone.put(phone, s);
        return map("sms_code_id", id, "status", 1);
    }

    /** Checks sms_code against sms_code_id (or the latest code for phone); a code works once, for 5 minutes. */
    private Sms checkSms(Req r, String phone) {
        String code = need(r, "sms_code");
        String id = first(r.param("sms_code_id"));
        Sms s = id != null ? smsById.get(id) : phone != null ? smsByPhone.get(phone) : null;
        if (s == null || s.used || s.expiresAt < now() || !s.code.equals(code) || (phone != null && !phone.equals(s.phone))) {
            throw new ApiError(2001, "验证码错误或已过期");
        }
        s.used = true;
        return s;
    }

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(100000 + (++seq));
        users.put(u.id, u);
        return u;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        User u = newUser();
        u.phone = phone;
        return u;
    }

    private User external(String key, String wechatNick) {
        User u = users.get(externalIds.get(key));
        if (u == null) {
            u = newUser();
            u.wechatNick = wechatNick;
            externalIds.put(key, u.id);
        }
        return u;
    }

    private Object login(User u, String loginType) {
        u.loginType = loginType;
        if (u.superToken == null) u.superToken = randomHex(24); // the saved-account re-login credential
        String t = randomHex(24);
        tokens.put(t, new Grant(u.id, "user", now() + tokenTtlSeconds));
        return map("access_token", t, "token_type", "Bearer", "expires_in", tokenTtlSeconds,
                "refresh_expires_in", tokenTtlSeconds, "super_token", u.superToken);
    }

    private Object loginPassword(Req r) {
        String account = need(r, "account"), password = need(r, "password");
        User found = null;
        for (User u : users.values()) if (account.equals(u.phone) || account.equals(u.id)) found = u;
        if (found == null) { // first sign-in with a new account registers it
            found = newUser();
            found.phone = account;
            found.password = password;
        } else if (!password.equals(found.superToken) && (found.password == null || !found.password.equals(password))) {
            throw new ApiError(2002, "账号或密码错误");
        }
        return login(found, "passwd");
    }

    private Object profile(User u) {
        String tail = u.id.substring(Math.max(0, u.id.length() - 4));
        return map("id", u.id, "nickname", u.nickname, "alias", null, "avatar", u.avatar, "fallback_avatar", null,
                "wechat_bound", u.wechatNick != null ? 1 : 0, "wechat_nickname", u.wechatNick, "gender", 0,
                "fallback_nickname", "用户" + tail, "phone", u.phone, "password_set", u.password != null ? 1 : 0,
                "login_type", u.loginType);
    }

    /** The user a profile change is for: the signed-in user, else user_id. */
    private User target(Req r) {
        User u = account(r);
        if (u == null) u = users.get(first(r.param("user_id")));
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    private Object nickname(Req r) {
        User u = target(r);
        String name = need(r, "nickname").trim();
        if (name.isEmpty() || name.length() > 20) throw new ApiError(2004, "昵称需为1-20个字");
        u.nickname = name;
        return map("status", 1, "wechat_nickname", u.wechatNick);
    }

    private Object avatar(Req r) {
        User u = target(r);
        u.avatar = storeUpload(r, "avatar-" + u.id);
        return map("avatar", u.avatar, "status", 1);
    }

    private Object bindPhone(Req r) {
        User u = target(r);
        String phone = need(r, "phone");
        checkSms(r, phone);
        for (User other : users.values()) {
            if (other != u && phone.equals(other.phone)) throw new ApiError(2003, "该手机号已绑定其他账号");
        }
        u.phone = phone;
        return map("status", 1, "wechat_nickname", u.wechatNick);
    }

    private Object bindWechat(Req r) {
        User u = signedIn(r);
        String key = "wechat:" + need(r, "code");
        String owner = externalIds.get(key);
        if (owner != null && !owner.equals(u.id)) throw new ApiError(2006, "该微信已绑定其他账号");
        externalIds.put(key, u.id);
        u.wechatNick = "微信用户";
        return map("status", 1, "wechat_nickname", u.wechatNick);
    }

    private Object revoke(Req r) {
        User u = account(r);
        if (u == null && first(r.param("phone")) != null) {
            for (User x : users.values()) if (r.param("phone").equals(x.phone)) u = x;
        }
        if (u == null) u = users.get(first(r.param("user_id")));
        if (u == null) throw new ApiError(2005, "账号不存在");
        checkSms(r, u.phone != null ? u.phone : first(r.param("phone")));
        String id = u.id;
        users.remove(id);
        tokens.values().removeIf(g -> id.equals(g.user));
        externalIds.values().removeIf(id::equals);
        return map("status", 1);
    }

    // ---------------------------------------------------------------- Baidu translate and OCR

    private static Raw baidu(int status, Object body) {
        return json(status, body);
    }

    /** Stand-in translation: nothing here translates, so each line comes back marked, untranslated. */
    private Object translate(Req r) {
        String q = first(r.param("q")), to = first(r.param("to"));
        if (q == null || to == null) return baidu(400, map("error_code", "54000", "error_msg", "PARAM_FROM_TO_OR_Q_EMPTY"));
        String from = first(r.param("from"));
        if (from == null || from.equals("auto")) from = q.codePoints().anyMatch(c -> c >= 0x4E00 && c <= 0x9FFF) ? "zh" : "en";
        List<Object> result = new ArrayList<>();
        for (String line : q.split("\n")) {
            if (!line.isEmpty()) result.add(map("src", line, "dst", "[stand-in " + from + "->" + to + "] " + line));
        }
        return baidu(200, map("from", from, "to", to, "trans_result", result));
    }

    private Object ocr(Req r) throws IOException, InterruptedException {
        synchronized (this) {
            Grant g = tokens.get(first(r.param("access_token")));
            if (g == null || !"baidu".equals(g.kind) || g.expiresAt < now()) {
                return baidu(401, map("error_code", 110, "error_msg", "Access token invalid or no longer valid"));
            }
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(need(r, "image"));
        } catch (IllegalArgumentException e) {
            return baidu(400, map("error_code", 216201, "error_msg", "image format error"));
        }
        File in = File.createTempFile("ocr", ".img");
        try {
            Files.write(in.toPath(), image);
            String text = tesseract(in, "chi_sim+eng");
            if (text == null) text = tesseract(in, "eng");
            if (text == null) return baidu(400, map("error_code", 216201, "error_msg", "image format error"));
            List<Object> words = new ArrayList<>();
            for (String line : text.split("\n")) if (!line.isBlank()) words.add(map("words", line.trim()));
            return baidu(200, map("log_id", Math.abs(RANDOM.nextLong()), "words_result_num", words.size(), "words_result", words));
        } finally {
            in.delete();
        }
    }

    /** Runs tesseract on an image; returns its text, or null when it fails (bad image or missing language). */
    private static String tesseract(File image, String langs) throws IOException, InterruptedException {
        Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", langs)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.getInputStream().transferTo(out);
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            return null;
        }
        return p.exitValue() == 0 ? out.toString(StandardCharsets.UTF_8) : null;
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The first argument that is neither null nor empty, or null. */
    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    private static String need(Req r, String name) {
        String v = first(r.param(name));
        if (v == null) throw new ApiError(1, name + " is required");
        return v;
    }

    /** A non-negative whole-number parameter; 0 when absent. */
    private static long number(Req r, String name) {
        String v = first(r.param(name));
        if (v == null) return 0;
        try {
            long n = Math.round(Double.parseDouble(v));
            if (n >= 0) return n;
        } catch (NumberFormatException ignored) {
            // falls through to the error below
        }
        throw new ApiError(1, name + " must be a non-negative number");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String formatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
