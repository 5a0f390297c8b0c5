/*
 * Answers each request in `handle` in a fixed order: stored files (uploads and seed pictures) come
 * first, then HTML for page/ and share/view, then JSON routes that `routes()` registers in the
 * constructor through `on` or `open`. The request's query, JSON body or multipart fields are
 * merged into `Req.p`. The session comes from the sessionId header, or else the sessionId cookie,
 * and is resolved while holding the server's lock, which also guards every in-memory table and
 * relation. A route added with `on` needs a session and otherwise gets code 886. Replies are HTTP
 * 200 JSON with code 0, an error code, or 500 when a handler throws.
 */
package com.calveno.roboapp.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP server (the host behind RetrofitClient / RetrofitSessionClient), which no
 * registry here serves: a small working replacement on the JDK's HttpServer plus Gson. It answers the
 * Retrofit paths under /app/ that the app's jobs call, keeps users, sessions, circles, moments, comments,
 * serials, messages and toys in memory, and reads operator data (boot pages, banners, complaint reasons,
 * hot searches, toy products, support articles, system messages, app version, pages) from seed.json.
 * error_msg values are names of the app's string resources.
 */
public final class RoboServer {

    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    /** 第三方登录的 token 字段 */
    private static final List<String> TOKENS = List.of("rt_qq_token", "rt_sina_token", "rt_wx_token");
    /** updateUserInfo 可改的字段 */
    private static final Set<String> EDITABLE = Set.of("display_name", "rt_signature", "rt_avatar", "rt_gender",
            "rt_birthday", "rt_country", "rt_city", "rt_wx_token", "rt_qq_token", "rt_sina_token", "rt_wx_unionid",
            "rt_facebook_token", "rt_ins_token");
    /** 只给本人看的字段 */
    private static final Set<String> PRIVATE = Set.of("user_email", "rt_mobile_number", "rt_wx_token", "rt_qq_token",
            "rt_sina_token", "rt_wx_unionid", "rt_facebook_token", "rt_ins_token", "rt_im_token", "invitation", "inviter");
    private static final long MAX_UPLOAD = 5L << 20;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new java.util.HashSet<>();
    private final SecureRandom rnd = new SecureRandom();
    private final Row seed;
    private long seq; // 上传文件编号

    // 表：id -> 行
    private final Map<Long, Row> users = new LinkedHashMap<>(), moments = new LinkedHashMap<>(),
            comments = new LinkedHashMap<>(), groups = new LinkedHashMap<>(), chats = new LinkedHashMap<>(),
            serials = new LinkedHashMap<>(), attaches = new LinkedHashMap<>(), messages = new LinkedHashMap<>(),
            toys = new LinkedHashMap<>(), wants = new LinkedHashMap<>(), reports = new LinkedHashMap<>(),
            feedback = new LinkedHashMap<>(), browses = new LinkedHashMap<>(), scores = new LinkedHashMap<>();
    // 关系："a:b" -> 建立时间
    private final Map<String, Long> follows = new LinkedHashMap<>(), groupFollows = new LinkedHashMap<>(),
            likes = new LinkedHashMap<>(), collects = new LinkedHashMap<>(), commentLikes = new LinkedHashMap<>(),
            blacks = new LinkedHashMap<>(), dislikes = new LinkedHashMap<>(), chatMembers = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Set<String> served = java.util.concurrent.ConcurrentHashMap.newKeySet(); // 取过的文件
    private final Map<Long, List<Long>> recommend = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();

    private RoboServer(int port, Row seed) throws IOException {
        this.seed = seed;
        for (Row t : seed.rows("toys")) add(toys, new Row(t));
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "robo-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed file of system property roboapp.seed. */
    public static RoboServer start(int port) throws IOException {
        Path p = Path.of(System.getProperty("roboapp.seed", "stubs/server/seed.json"));
        RoboServer s = new RoboServer(port, (Row) conv(JsonParser.parseString(Files.readString(p))));
        // 运营上传的图片（引导页、横幅、系列、产品、公告、分享图标）：seed 旁 files/ 下的文件，按相对路径提供
        Path dir = p.resolveSibling("files");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> all = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                    s.files.put(dir.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
                }
            }
        }
        return s;
    }

    /** The base URL the app's Retrofit clients use, e.g. http://127.0.0.1:8086/app/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to a phone number or e-mail address (what the console shows). */
    public synchronized String lastCode(String to) {
        return sent.get(to);
    }

    /** Whether a stored file (an upload or a seed picture) has been fetched from here, by the path the app was given. */
    public boolean served(String path) {
        return served.contains(path.replaceFirst("^/+", ""));
    }

    public static void main(String[] args) throws IOException {
        RoboServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("RoboServer listening at " + s.url());
    }

    // ------------------------------------------------------------------ HTTP

    interface Route {
        Object run(Req q) throws Exception;
    }

    record Part(String name, String file, byte[] data) {
    }

    static final class Req {
        final Row p = new Row();
        final List<Part> parts = new ArrayList<>();
        HttpExchange ex;
        String sid;
        String[] fetched;
        long me = -1;
    }

    private void on(String path, Route r) {
        routes.put(path, r);
    }

    private void open(String path, Route r) {
        routes.put(path, r);
        open.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.replaceFirst("^/app/+", ""); // 拼地址时多出的 / 也认
            byte[] f = files.get(path);
            if (f != null) {
                served.add(path);
                send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", f);
                return;
            }
            if (path.startsWith("page/") || path.equals("share/view")) {
                String html = path.equals("share/view") ? sharePage(query(ex).s("k")) : seed.row("pages").s(path.substring(5));
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "text/html;charset=UTF-8", ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route r = routes.get(path);
            if (r == null) {
                send(ex, 404, "text/plain", "not found".getBytes());
                return;
            }
            Req q = parse(ex);
            // 取网页标题要联网，不占着锁（链接可能就指向本服务）
            if (path.equals("moment/getTitleAndImgByUrl")) q.fetched = fetchTitle(q.p.s("action_url"));
            Object out;
            synchronized (this) {
                Long me = sessions.get(q.sid);
                if (me == null) me = sessions.get(q.sid = cookie(ex));
                q.me = me == null ? -1 : me;
                out = me == null && !open.contains(path) ? err(886, "error_session") : r.run(q);
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(err(500, "error_server")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static Row query(HttpExchange ex) {
        Row p = new Row();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return p;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String cookie(HttpExchange ex) {
        String c = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("(?:^|;\\s*)sessionId=([^;]*)").matcher(c == null ? "" : c);
        return m.find() ? m.group(1) : null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.ex = ex;
        q.sid = ex.getRequestHeaders().getFirst("sessionId");
        q.p.putAll(query(ex));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            for (Part part : multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                if (part.file() != null) q.parts.add(part);
                else q.p.put(part.name(), new String(part.data(), StandardCharsets.UTF_8).replace("\"", "").trim());
            }
        } else if (body.length > 0) {
            Object o = conv(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
            if (o instanceof Row r) q.p.putAll(r);
        }
        return q;
    }

    /** multipart/form-data 解析：每段的 name、filename 和内容 */
    private static List<Part> multipart(byte[] b, String boundary) {
        List<Part> out = new ArrayList<>();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, head = indexOf(b, "\r\n\r\n".getBytes(), start);
            int next = indexOf(b, sep, start);
            if (head < 0 || next < 0) break;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            byte[] data = java.util.Arrays.copyOfRange(b, head + 4, next - 2);
            out.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null, data));
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** JSON -> Row / List / Long / Double / String / Boolean（整数保持为 Long） */
    private static Object conv(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Row r = new Row();
            e.getAsJsonObject().entrySet().forEach(en -> r.put(en.getKey(), conv(en.getValue())));
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(conv(x)));
            return l;
        }
        var p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) p.getAsLong() : (Object) d;
    }

    // ------------------------------------------------------------------ 工具

    /** 一行数据：JSON 对象 */
    static final class Row extends LinkedHashMap<String, Object> {
        Row() {
        }

        Row(Map<String, ?> m) {
            super(m);
        }

        long l(String k) {
            return num(get(k));
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? null : v.toString();
        }

        boolean b(String k) {
            Object v = get(k);
            return v instanceof Boolean x ? x : v != null && (v.toString().equals("true") || v.toString().equals("1"));
        }

        boolean has(String k) {
            Object v = get(k);
            return v != null && !v.toString().isEmpty();
        }

        Row row(String k) {
            return get(k) instanceof Row r ? r : new Row();
        }

        @SuppressWarnings("unchecked")
        List<Row> rows(String k) {
            return get(k) instanceof List<?> l ? (List<Row>) l : List.of();
        }

        List<Long> ids(String k) {
            Object v = get(k);
            List<?> l = v instanceof List<?> x ? x : v == null ? List.of() : List.of(v.toString().split(","));
            return l.stream().map(RoboServer::num).filter(x -> x != 0).collect(Collectors.toList());
        }

        Row with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }
    }

    static long num(Object v) {
        if (v instanceof Number n) return n.longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Row row(Object... kv) {
        return new Row().with(kv);
    }

    static Row ok() {
        return row("code", 0);
    }

    static Row ok(Object data) {
        return row("code", 0, "data", data);
    }

    static Row err(int code, String msg) {
        return row("code", code, "error_msg", msg);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** 每张表各自从 1 编号（行只做删除标记，不移除） */
    private Row add(Map<Long, Row> table, Row r) {
        long id = table.size() + 1;
        r.put("id", id);
        table.put(id, r);
        return r;
    }

    /** 分页：offset 是从 1 开始的页号，limit 是每页条数；limit 缺省时全部返回 */
    static <T> List<T> page(List<T> l, Row p) {
        long lim = p.l("limit");
        return lim <= 0 ? l : slice(l, (Math.max(1, p.l("offset")) - 1) * lim, lim);
    }

    /** 搜索分页：start 是条目偏移，rows 是条数 */
    static <T> List<T> rows(List<T> l, Row p) {
        return slice(l, p.l("start"), p.l("rows") > 0 ? p.l("rows") : 10);
    }

    static <T> List<T> slice(List<T> l, long from, long n) {
        int a = (int) Math.min(Math.max(0, from), l.size());
        return new ArrayList<>(l.subList(a, (int) Math.min(l.size(), a + n)));
    }

    static <T, R> List<R> map(Stream<T> s, Function<T, R> f) {
        return s.map(f).collect(Collectors.toList());
    }

    static String first(Row p, String... keys) {
        for (String k : keys) if (p.has(k)) return p.s(k).trim();
        return null;
    }

    static String hash(String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(pw).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        return sb.toString();
    }

    // 关系
    static String k(long a, long b) {
        return a + ":" + b;
    }

    static boolean has(Map<String, Long> r, long a, long b) {
        return r.containsKey(k(a, b));
    }

    /** 建立或解除关系；有变化时返回 true */
    static boolean rel(Map<String, Long> r, long a, long b, boolean on) {
        return on ? r.putIfAbsent(k(a, b), now()) == null : r.remove(k(a, b)) != null;
    }

    /** a 关联的所有 b，最新在前 */
    static List<Long> right(Map<String, Long> r, long a) {
        List<Long> l = r.keySet().stream().filter(x -> x.startsWith(a + ":")).map(x -> num(x.substring(x.indexOf(':') + 1))).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    /** 关联到 b 的所有 a，先建立的在前 */
    static List<Long> left(Map<String, Long> r, long b) {
        return r.keySet().stream().filter(x -> x.endsWith(":" + b)).map(x -> num(x.substring(0, x.indexOf(':')))).collect(Collectors.toList());
    }

    static int cnt(Map<String, Long> r, long b) {
        return left(r, b).size();
    }

    private Row find(String key, String value) {
        if (value == null) return null;
        return users.values().stream().filter(u -> value.equalsIgnoreCase(u.s(key))).findFirst().orElse(null);
    }

    /** 按手机号或邮箱找账号 */
    private Row account(String to) {
        Row u = find("rt_mobile_number", to);
        return u != null ? u : find("user_email", to);
    }

    // ------------------------------------------------------------------ 验证码、会话

    private Row sendCode(String to) {
        String c = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(to, c + "@" + now());
        sent.put(to, c);
        System.out.println((to.contains("@") ? "E-mail to " : "SMS to ") + to + ": code " + c);
        return ok();
    }

    /** 核对并用掉验证码（10 分钟内有效）；不对时返回错误名 */
    private String useCode(String to, String code) {
        String[] c = String.valueOf(codes.get(to)).split("@");
        if (code == null || c.length < 2 || !code.trim().equals(c[0])) return "verification_code_error";
        codes.remove(to);
        return now() - num(c[1]) > 600_000 ? "error_code_expired" : null;
    }

    /** 新会话：sessionId 在 data.sessionId 里返回，也作为持久 Cookie 下发（RetrofitClient 每次新建 cookie jar，只留下持久的） */
    private Row login(Row u, Req q) {
        String sid = token(32, "0123456789abcdef");
        sessions.put(sid, u.l("id"));
        q.ex.getResponseHeaders().add("Set-Cookie", "sessionId=" + sid + "; Path=/; Max-Age=2592000");
        return ok(self(u, sid));
    }

    private Row self(Row u, String sid) {
        return userJson(u, u.l("id")).with("sessionId", sid);
    }

    private Row newUser(String phone, String email) {
        String name = phone != null ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : email.substring(0, email.indexOf('@'));
        Row u = add(users, row("user_login", phone != null ? phone : email, "display_name", name, "user_nicename", name,
                "rt_mobile_number", phone, "user_email", email, "user_status", 0, "score", 0,
                "invitation", token(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"), "user_registered", now(), "rt_create_time", now()));
        return u.with("rt_im_accid", "robo" + u.l("id"), "rt_im_token", token(32, "0123456789abcdef"));
    }

    // ------------------------------------------------------------------ JSON 形状

    private Row userJson(Row u, long viewer) {
        long id = u.l("id");
        Row o = new Row(u);
        o.remove("user_pass");
        if (viewer != id) PRIVATE.forEach(o::remove);
        o.with("followCount", right(follows, id).size(), "fansCount", cnt(follows, id),
                "followGroupSize", right(groupFollows, id).stream().filter(g -> groups.get(g).l("create_uid") != id).count(),
                "createGroupSize", groups.values().stream().filter(g -> g.l("create_uid") == id).count(),
                "tokenCount", toys.values().stream().filter(t -> t.l("userId") == id).count(),
                "is_follow", has(follows, viewer, id), "is_blacklist", has(blacks, viewer, id), "request_user_id", viewer);
        if (viewer == id) o.put("unReadCount", messages.values().stream().filter(m -> m.l("message_to") == id && !m.b("is_read")).count());
        return o;
    }

    /** UserFollowUserVO：owner 关系列表里的 x，viewer 看到的关注状态 */
    private Row followVO(long owner, long x, long viewer) {
        Row u = users.get(x);
        Long t = follows.get(k(owner, x));
        return row("ID", x, "user_id", owner, "follow_user_id", x, "followed_id", x, "create_time", t == null ? 0 : t,
                "followed_name", u.s("display_name"), "followed_avatar", u.s("rt_avatar"), "followed_signature", u.s("rt_signature"),
                "is_follow", has(follows, owner, x), "is_followed", has(follows, viewer, x),
                "is_mutual_attent", has(follows, viewer, x) && has(follows, x, viewer));
    }

    private boolean visible(Row m, long v) {
        long a = m.l("create_uid");
        return !m.b("deleted") && !has(dislikes, v, m.l("id")) && !has(blacks, v, a) && !has(blacks, a, v);
    }

    private Stream<Row> live(long v) {
        return moments.values().stream().filter(m -> visible(m, v)).sorted(Comparator.comparingLong((Row m) -> m.l("id")).reversed());
    }

    private long commentCount(long mid) {
        return comments.values().stream().filter(c -> c.l("moment_id") == mid && !c.b("deleted")).count();
    }

    private long popularity(Row m) {
        long id = m.l("id");
        return cnt(likes, id) * 3L + commentCount(id) * 2 + cnt(collects, id) * 2 + m.l("watch_count") + (m.b("is_essence") ? 5 : 0);
    }

    private Stream<Row> popular(Stream<Row> s) {
        return s.sorted(Comparator.comparingLong(this::popularity).reversed().thenComparing(Comparator.comparingLong((Row m) -> m.l("id")).reversed()));
    }

    private List<Long> serialMoments(long sid) {
        return moments.values().stream().filter(m -> m.l("serial_id") == sid && !m.b("deleted"))
                .sorted(Comparator.comparingLong(m -> m.l("serial_time"))).map(m -> m.l("id")).collect(Collectors.toList());
    }

    private Row momJson(Row m, long v) {
        long id = m.l("id"), uid = m.l("create_uid");
        Row u = users.get(uid), g = groups.get(m.l("group_id")), s = serials.get(m.l("serial_id"));
        Row o = row("id", id, "ID", id, "create_uid", uid, "create_id", uid, "summary", m.s("summary"), "text", m.s("text"),
                "attachment_type", m.s("attachment_type"), "attachment_ids", map(m.ids("attachment_ids").stream().map(attaches::get), Row::new),
                "create_time", m.l("create_time"), "like_count", cnt(likes, id), "comment_count", commentCount(id),
                "watch_count", m.l("watch_count"), "is_like", has(likes, v, id), "is_collect", has(collects, v, id),
                "is_follow", has(follows, v, uid), "is_essence", m.b("is_essence"), "request_user_id", v, "group_id", 0, "serial_id", 0);
        if (u != null) o.with("createDisplayName", u.s("display_name"), "create_nicename", u.s("user_nicename"),
                "create_user_avatar", u.s("rt_avatar"), "userSignature", u.s("rt_signature"), "userFollowCount", cnt(follows, uid));
        if (g != null) o.with("group_id", g.l("id"), "group_name", g.s("name"), "group_avatar", g.s("avatar"), "group_description", g.s("description"));
        if (s != null) o.with("serial_id", s.l("id"), "serialInfo", row("id", s.l("id"), "name", s.s("name"), "moment_ids", serialMoments(s.l("id"))));
        return o;
    }

    private Row grpJson(Row g, long v) {
        long id = g.l("id");
        Row u = users.get(g.l("create_uid"));
        return new Row(g).with("follow_user_count", cnt(groupFollows, id), "is_follow", has(groupFollows, v, id), "request_user_id", v,
                "moment_count", moments.values().stream().filter(m -> m.l("group_id") == id && !m.b("deleted")).count(),
                "create_user_avatar", u == null ? null : u.s("rt_avatar"));
    }

    /** 圈子详情：成员头像、群聊，另加一页朋友圈 */
    private Row grpDetail(Row g, long v, List<Row> moms) {
        List<String> avatars = map(left(groupFollows, g.l("id")).stream().map(users::get).filter(u -> u.has("rt_avatar")).limit(6), u -> u.s("rt_avatar"));
        return grpJson(g, v).with("memberAvatar", avatars, "groupChats", map(chatsOf(g.l("id")), c -> chatJson(c, v)),
                "momentVOS", moms == null ? List.of() : map(moms.stream(), m -> momJson(m, v)));
    }

    private Stream<Row> chatsOf(long gid) {
        return chats.values().stream().filter(c -> c.l("group_id") == gid);
    }

    private Row chatJson(Row c, long v) {
        List<Long> mem = left(chatMembers, c.l("id"));
        Row g = groups.get(c.l("group_id"));
        return new Row(c).with("member_count", mem.size(), "is_add", mem.contains(v), "request_user_id", v,
                "memberAvatars", map(mem.stream().map(users::get).filter(u -> u.has("rt_avatar")).limit(6), u -> u.s("rt_avatar")),
                "group_name", g == null ? null : g.s("name"), "group_avatar", g == null ? null : g.s("avatar"));
    }

    private Row comJson(Row c, long v, boolean kids) {
        long id = c.l("id");
        Row u = users.get(c.l("create_uid")), r = users.get(c.l("reply_uid"));
        Row o = new Row(c).with("create_user_id", c.l("create_uid"), "like_count", cnt(commentLikes, id),
                "is_like", has(commentLikes, v, id), "request_user_id", v);
        if (u != null) o.with("createDisplayName", u.s("display_name"), "create_avatar", u.s("rt_avatar"), "create_nicename", u.s("user_nicename"));
        if (r != null) o.with("replyDisplayName", r.s("display_name"), "reply_avatar", r.s("rt_avatar"));
        if (kids) o.put("childCommentVO", map(replies(id), x -> comJson(x, v, false)));
        return o;
    }

    private Stream<Row> replies(long parent) {
        return comments.values().stream().filter(c -> c.l("parent_id") == parent && !c.b("deleted"))
                .sorted(Comparator.comparingLong((Row c) -> c.l("id")).reversed());
    }

    private Row serJson(Row s, long v, List<Row> moms) {
        Row u = users.get(s.l("user_id"));
        List<Long> ids = serialMoments(s.l("id"));
        return new Row(s).with("ID", s.l("id"), "moment_ids", ids, "moment_count", ids.size(),
                "createDisplayName", u == null ? null : u.s("display_name"), "create_user_avatar", u == null ? null : u.s("rt_avatar"),
                "momentVOS", moms == null ? List.of() : map(moms.stream(), m -> momJson(m, v)));
    }

    private Row msgJson(Row m) {
        long to = m.l("message_to");
        Row o = new Row(m).with("ID", m.l("id"));
        Row u = users.get(m.l("create_uid"));
        if (u != null) o.with("create_user_name", u.s("display_name"), "create_user_avatar", u.s("rt_avatar"));
        Row mo = moments.get(m.l("res_model_id")), c = comments.get(m.l("res_model_id"));
        if ("rt_moment".equals(m.s("res_model_name")) && mo != null && !mo.b("deleted")) o.put("momentVO", momJson(mo, to));
        if ("rt_comment".equals(m.s("res_model_name")) && c != null && !c.b("deleted")) o.put("comment", comJson(c, to, false));
        return o;
    }

    /** 互动消息：给 to 的一条 like / collect / comment */
    private void message(long to, long from, String type, String content, String model, long res) {
        if (to == from || users.get(to) == null || messages.values().stream().anyMatch(m -> m.l("message_to") == to && m.l("create_uid") == from
                && !m.b("is_read") && type.equals(m.s("message_type")) && m.l("res_model_id") == res && !type.equals("comment"))) return;
        add(messages, row("message_to", to, "create_uid", from, "message_type", type, "content", content,
                "res_model_name", model, "res_model_id", res, "is_read", false, "create_time", now()));
    }

    private Row liveMoment(long id) {
        Row m = moments.get(id);
        return m == null || m.b("deleted") ? null : m;
    }

    // ------------------------------------------------------------------ 路由

    private void routes() {
        accounts();
        social();
        circles();
        momentsAndComments();
        support();
        toyRoutes();
        uploads();
    }

    private void accounts() {
        open("home/getBootPage", q -> ok(seed.rows("bootPages")));
        open("home/getAppVersion", q -> {
            Row v = seed.row("appVersion");
            return ok(newer(v.s("version"), q.p.s("version")) ? v : null);
        });
        open("users/about", q -> ok(url() + "page/about"));
        open("users/userProtocol", q -> ok(url() + "page/protocol"));
        open("users/getVerificationCode", q -> {
            String ph = first(q.p, "mobile_number"), em = first(q.p, "email");
            if (ph != null) return find("rt_mobile_number", ph) != null ? err(1, "mobile_phone_exist") : sendCode(ph);
            if (em != null) return find("user_email", em) != null ? err(2, "email_exist") : sendCode(em.toLowerCase());
            return err(4, "parameter_error");
        });
        open("users/getLoginVerificationCode", q -> {
            String to = first(q.p, "mobile_number", "user_email", "email");
            if (to == null) return err(4, "parameter_error");
            Row u = account(to);
            return u == null ? err(1, "error_user_not_found") : sendCode(to.contains("@") ? to.toLowerCase() : to);
        });
        open("users/loginByVerificationCode", q -> {
            String to = first(q.p, "mobile_number", "email"), c = first(q.p, "mobile_phone_code", "email_code");
            if (to == null) return err(4, "parameter_error");
            to = to.contains("@") ? to.toLowerCase() : to;
            Row u = account(to);
            if (u == null) return err(2, "error_user_not_found");
            String bad = useCode(to, c);
            return bad == null ? login(u, q) : err(3, bad);
        });
        open("users/login", q -> {
            Row u = account(first(q.p, "rt_mobile_phone", "rt_mobile_number", "user_email"));
            if (u == null || !hash(q.p.s("user_pass")).equals(u.s("user_pass"))) return err(1, "error_password_wrong");
            return login(u, q);
        });
        open("users/loginByToken", q -> {
            for (String k : TOKENS) {
                if (!q.p.has(k)) continue;
                Row u = find(k, q.p.s(k));
                if (u == null && q.p.has("rt_wx_unionid")) u = find("rt_wx_unionid", q.p.s("rt_wx_unionid"));
                return u == null ? err(1, "error_user_not_found") : login(u, q);
            }
            return err(4, "parameter_error");
        });
        open("users/registerUserByCode", q -> {
            String ph = first(q.p, "mobile_number"), em = first(q.p, "email");
            if (ph == null && em == null) return err(4, "parameter_error");
            if (ph != null && find("rt_mobile_number", ph) != null) return err(1, "mobile_phone_exist");
            if (ph == null && find("user_email", em) != null) return err(2, "email_exist");
            String bad = useCode(ph != null ? ph : em.toLowerCase(), first(q.p, "mobile_phone_code", "email_code"));
            if (bad != null) return err(3, bad);
            Row u = newUser(ph, ph != null ? null : em.toLowerCase());
            Row inviter = find("invitation", first(q.p, "inviter"));
            if (inviter != null) {
                u.put("inviter", inviter.s("invitation"));
                add(scores, row("user_id", inviter.l("id"), "source", "邀请好友", "score", 10, "createTime", now()));
                inviter.put("score", inviter.l("score") + 10);
            }
            return login(u, q);
        });
        open("users/registerUserByToken", q -> {
            String ph = first(q.p, "rt_mobile_number");
            String tk = TOKENS.stream().filter(q.p::has).findFirst().orElse(null);
            if (ph == null || tk == null) return err(4, "parameter_error");
            Row u = find("rt_mobile_number", ph);
            if (find(tk, q.p.s(tk)) != null || u != null && u.has(tk)) return err(1, "account_already_register_user");
            String bad = useCode(ph, first(q.p, "mobile_phone_code"));
            if (bad != null) return err(3, bad);
            if (u == null) {
                u = newUser(ph, null);
                for (String k : List.of("display_name", "rt_avatar", "rt_gender")) if (q.p.has(k)) u.put(k, q.p.s(k));
            }
            u.put(tk, q.p.s(tk));
            if (q.p.has("rt_wx_unionid")) u.put("rt_wx_unionid", q.p.s("rt_wx_unionid"));
            return login(u, q);
        });
        on("users/registerMobile", q -> {
            Row u = users.get(q.me);
            String ph = first(q.p, "mobile_number");
            Row o = find("rt_mobile_number", ph);
            if (ph == null) return err(4, "parameter_error");
            if (o != null && o != u) return err(1, "mobile_phone_exist");
            String bad = useCode(ph, first(q.p, "mobile_phone_code"));
            if (bad != null) return err(3, bad);
            u.with("rt_mobile_number", ph, "rt_update_time", now());
            return ok(self(u, q.sid));
        });
        // 经 RetrofitClient 发出：凭登录时下发的 Cookie 会话确认是本人
        open("users/updateUserPassword", q -> {
            Row u = users.get(q.p.l("id"));
            if (u == null || q.me != u.l("id")) return err(1, "error_permission");
            String pw = q.p.s("user_pass");
            if (pw == null || pw.length() < 6) return err(2, "parameter_error");
            u.with("user_pass", hash(pw), "rt_update_time", now());
            return ok(self(u, q.sid));
        });
        on("users/updateUserInfo", q -> {
            Row u = users.get(q.me);
            for (String k : EDITABLE) {
                if (!q.p.containsKey(k)) continue;
                Object v = q.p.get(k);
                Row o = TOKENS.contains(k) && v != null ? find(k, v.toString()) : null;
                if (o != null && o != u) return err(2, "account_already_register_user");
                if (k.equals("display_name") && empty(String.valueOf(v))) return err(4, "update_userInfo_error");
                u.put(k, v);
            }
            u.put("rt_update_time", now());
            return ok(self(u, q.sid));
        });
        open("users/removeSession", q -> {
            sessions.remove(q.p.s("sessionId"));
            return ok();
        });
        on("users/userAppScoreList", q -> ok(page(map(scores.values().stream().filter(x -> x.l("user_id") == q.me)
                .sorted(Comparator.comparingLong((Row x) -> x.l("id")).reversed()), Row::new), q.p)));
        on("users/getUserInfo", q -> {
            Row u = q.p.l("id") > 0 ? users.get(q.p.l("id")) : find("rt_im_accid", q.p.s("rt_im_accid"));
            return u == null ? err(1, "error_not_found") : ok(userJson(u, q.me));
        });
    }

    private void social() {
        Route follow = q -> {
            long to = q.p.l("follow_user_id");
            boolean on = !q.p.containsKey("is_follow") || q.p.b("is_follow");
            if (users.get(to) == null || to == q.me) return err(1, "action_failed");
            if (on && (has(blacks, q.me, to) || has(blacks, to, q.me))) return err(2, "error_permission");
            rel(follows, q.me, to, on);
            return ok();
        };
        on("users/followUser", follow);
        on("users/getMyFollow", q -> {
            long id = q.p.l("id");
            List<Long> ids = q.p.b("is_follow") ? right(follows, id) : left(follows, id);
            if (!q.p.b("is_follow")) Collections.reverse(ids);
            return ok(page(map(ids.stream(), x -> followVO(id, x, q.me)), q.p));
        });
        on("users/blacklist", q -> {
            long b = q.p.l("blacklistId");
            if (users.get(b) == null || b == q.me) return err(1, "action_failed");
            boolean add = "1".equals(q.p.s("type"));
            rel(blacks, q.me, b, add);
            if (add) {
                rel(follows, q.me, b, false);
                rel(follows, b, q.me, false);
            }
            return ok();
        });
        on("users/findBlacklist", q -> ok(page(map(right(blacks, q.me).stream(), x -> userJson(users.get(x), q.me)), q.p)));
        on("home/getHotSearch", q -> {
            List<String> hot = new ArrayList<>();
            ((List<?>) seed.getOrDefault("hotSearches", List.of())).forEach(x -> hot.add(String.valueOf(x)));
            searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .map(Map.Entry::getKey).filter(x -> !hot.contains(x)).limit(10).forEach(hot::add);
            return ok(slice(hot, 0, 10));
        });
        on("solrHome/searchList", q -> {
            String w = first(q.p, "query");
            if (w != null) searches.merge(w, 1, Integer::sum);
            return ok(row("userFollowUserVoList", rows(searchUsers(w, q.me), q.p), "groupVoList", rows(searchGroups(w, q.me), q.p),
                    "momentVOList", rows(map(live(q.me).filter(m -> like(m.s("summary"), w) || like(m.s("text"), w)), m -> momJson(m, q.me)), q.p)));
        });
        on("solrUser/searchList", q -> ok(rows(searchUsers(first(q.p, "query"), q.me), q.p)));
        on("solrGroup/searchList", q -> ok(rows(searchGroups(first(q.p, "query"), q.me), q.p)));
        on("support/getInterMessage", q -> ok(page(map(messages.values().stream().filter(m -> m.l("message_to") == q.me)
                .sorted(Comparator.comparingLong((Row m) -> m.l("id")).reversed()), this::msgJson), q.p)));
        on("support/readMessage", q -> {
            Row m = messages.get(q.p.l("id"));
            if (m == null || m.l("message_to") != q.me) return err(1, "error_not_found");
            m.put("is_read", true);
            return ok();
        });
        on("support/messageReaded", q -> {
            messages.values().stream().filter(m -> m.l("message_to") == q.me).forEach(m -> m.put("is_read", true));
            return ok();
        });
        on("support/unReadCount", q -> ok(userJson(users.get(q.me), q.me)));
        on("support/getSystemMessage", q -> ok(page(map(seed.rows("systemMessages").stream(), m -> new Row(m).with("id", m.l("ID"))), q.p)));
    }

    private static boolean like(String s, String w) {
        return w == null || s != null && s.toLowerCase().contains(w.toLowerCase());
    }

    private List<Row> searchUsers(String w, long v) {
        return map(users.values().stream().filter(u -> like(u.s("display_name"), w) && !has(blacks, v, u.l("id")) && !has(blacks, u.l("id"), v)),
                u -> followVO(v, u.l("id"), v));
    }

    private List<Row> searchGroups(String w, long v) {
        return map(groups.values().stream().filter(g -> like(g.s("name"), w) || like(g.s("description"), w)), g -> grpJson(g, v));
    }

    static boolean newer(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d > 0;
        }
        return false;
    }

    private void circles() {
        on("groups/createGroup", q -> {
            String name = first(q.p, "name");
            if (name == null || empty(q.p.s("avatar"))) return err(1, "parameter_error");
            if (groups.values().stream().anyMatch(g -> name.equals(g.s("name")))) return err(2, "create_failed");
            Row g = add(groups, row("name", name, "avatar", q.p.s("avatar"), "description", q.p.s("description"),
                    "reason", q.p.s("reason"), "create_uid", q.me, "owner_uid", q.me, "create_time", now()));
            rel(groupFollows, q.me, g.l("id"), true);
            return ok(grpJson(g, q.me));
        });
        on("groups/followGroup", q -> {
            Row g = groups.get(q.p.l("group_id"));
            if (g == null) return err(1, "error_not_found");
            boolean on = q.p.b("is_follow");
            if (!on && g.l("create_uid") == q.me) return err(2, "tip_circle_owner_not");
            rel(groupFollows, q.me, g.l("id"), on);
            if (!on) chatsOf(g.l("id")).forEach(c -> rel(chatMembers, q.me, c.l("id"), false));
            return ok();
        });
        on("groups/getAllGroup", q -> ok(page(map(groups.values().stream().sorted(Comparator.comparingLong((Row g) -> g.l("id")).reversed()), g -> grpJson(g, q.me)), q.p)));
        Comparator<Row> hot = Comparator.comparingLong((Row g) -> cnt(groupFollows, g.l("id")) * 2L
                + moments.values().stream().filter(m -> m.l("group_id") == g.l("id") && !m.b("deleted")).count()).reversed();
        on("groups/findPopularGroup", q -> ok(map(groups.values().stream().sorted(hot).limit(10), g -> grpJson(g, q.me))));
        on("groups/findGuessGroup", q -> {
            List<Long> mine = right(follows, q.me);
            Comparator<Row> friends = Comparator.comparingLong((Row g) -> left(groupFollows, g.l("id")).stream().filter(mine::contains).count()).reversed();
            return ok(map(groups.values().stream().filter(g -> !has(groupFollows, q.me, g.l("id"))).sorted(friends.thenComparing(hot)).limit(10), g -> grpJson(g, q.me)));
        });
        on("groups/getFollowGroup", q -> ok(map(right(groupFollows, q.p.l("id") > 0 ? q.p.l("id") : q.me).stream().map(groups::get), g -> grpJson(g, q.me))));
        on("users/findUserFollowGroup", q -> ok(page(map(right(groupFollows, q.p.l("id")).stream().map(groups::get)
                .filter(g -> g.l("create_uid") != q.p.l("id")), g -> grpJson(g, q.me)), q.p)));
        on("users/findUserCreateGroup", q -> ok(page(map(groups.values().stream().filter(g -> g.l("create_uid") == q.p.l("id"))
                .sorted(Comparator.comparingLong((Row g) -> g.l("id")).reversed()), g -> grpJson(g, q.me)), q.p)));
        on("groups/getGroupInfoWithChat", q -> {
            Row g = groups.get(q.p.l("id"));
            return g == null ? err(1, "error_not_found") : ok(grpDetail(g, q.me, null));
        });
        on("groups/findGroupRecommendMoment", q -> {
            Row g = groups.get(q.p.l("id"));
            return g == null ? err(1, "error_not_found")
                    : ok(grpDetail(g, q.me, page(popular(live(q.me).filter(m -> m.l("group_id") == g.l("id"))).collect(Collectors.toList()), q.p)));
        });
        on("groups/getGroupMomentByType", q -> {
            Row g = groups.get(q.p.l("id"));
            if (g == null) return err(1, "error_not_found");
            Stream<Row> s = live(q.me).filter(m -> m.l("group_id") == g.l("id"));
            if (q.p.l("sort_by_is_essence") == 1) s = s.filter(m -> m.b("is_essence"));
            if (q.p.l("sort_by_reply_time") == 1) s = s.sorted(Comparator.comparingLong((Row m) -> comments.values().stream()
                    .filter(c -> c.l("moment_id") == m.l("id")).mapToLong(c -> c.l("create_time")).max().orElse(m.l("create_time"))).reversed());
            return ok(grpDetail(g, q.me, page(s.collect(Collectors.toList()), q.p)));
        });
        on("groups/getGroupMembers", q -> {
            Row g = groups.get(q.p.l("id"));
            if (g == null) return err(1, "error_not_found");
            List<Long> ids = new ArrayList<>(left(groupFollows, g.l("id")));
            ids.remove(g.get("create_uid"));
            ids.add(0, g.l("create_uid"));
            return ok(page(map(ids.stream().map(users::get), u -> userJson(u, q.me)), q.p));
        });
        on("groups/removeGroupMember", q -> {
            Row g = groups.get(q.p.l("group_id"));
            if (g == null || g.l("create_uid") != q.me) return err(1, "error_permission");
            for (Object acc : q.p.get("memberAccId") instanceof List<?> l ? l : List.of(String.valueOf(q.p.get("memberAccId")))) {
                Row u = find("rt_im_accid", String.valueOf(acc));
                if (u == null || u.l("id") == q.me) continue;
                rel(groupFollows, u.l("id"), g.l("id"), false);
                chatsOf(g.l("id")).forEach(c -> rel(chatMembers, u.l("id"), c.l("id"), false));
            }
            return ok();
        });
        on("im/createGroupChat", q -> {
            Row g = groups.get(q.p.l("group_id"));
            if (g == null || g.l("create_uid") != q.me) return err(1, "error_permission");
            if (empty(q.p.s("group_chat_name"))) return err(1, "parameter_error");
            if (chatsOf(g.l("id")).count() >= seed.row("groupChat").l("maxPerCircle")) return err(2, "create_failed");
            String given = first(q.p, "tid");
            boolean taken = chats.values().stream().anyMatch(c -> c.s("tid").equals(given));
            String tid = given == null || taken ? String.valueOf(100000 + chats.size() + 1) : given;
            Row c = add(chats, row("tid", tid, "group_id", g.l("id"), "group_chat_name", q.p.s("group_chat_name"), "icon", q.p.s("icon"),
                    "description", q.p.s("description"), "owner_uid", q.me, "create_time", now()));
            rel(chatMembers, q.me, c.l("id"), true);
            return ok();
        });
        on("im/getGroupChat", q -> ok(map(chatsOf(q.p.l("group_id")), c -> chatJson(c, q.me))));
        // 0 加入成功；1 失败；2 人数已满；3 已在群里；4 未加入（退出时）
        on("im/joinGroupChat", q -> {
            Row c = chats.values().stream().filter(x -> String.valueOf(x.get("tid")).equals(q.p.s("tid"))).findFirst().orElse(null);
            if (c == null || !has(groupFollows, q.me, c.l("group_id"))) return err(1, "join_failed");
            boolean in = has(chatMembers, q.me, c.l("id"));
            if (!q.p.b("is_add")) {
                if (!in) return err(4, "not_joined_group");
                if (c.l("owner_uid") == q.me) return err(1, "join_failed");
                rel(chatMembers, q.me, c.l("id"), false);
                return ok();
            }
            if (in) return err(3, "already_joined");
            if (cnt(chatMembers, c.l("id")) >= seed.row("groupChat").l("maxMembers")) return err(2, "exceed_max_of_people");
            rel(chatMembers, q.me, c.l("id"), true);
            return ok();
        });
        // 禁言名单：群里被群主拉黑的成员（群主拉黑的人不能在他的群里发言）
        on("im/findForbiddenWords", q -> {
            Row c = chats.values().stream().filter(x -> String.valueOf(x.get("tid")).equals(q.p.s("tid"))).findFirst().orElse(null);
            if (c == null) return err(1, "error_not_found");
            long owner = c.l("owner_uid");
            return ok(map(left(chatMembers, c.l("id")).stream().filter(u -> has(blacks, owner, u)), u -> userJson(users.get(u), q.me)));
        });
    }

    private void momentsAndComments() {
        // 网页横幅的 action_url 可以写成本服务上的相对路径（page/…）
        open("home/getHomePageBanner", q -> ok(map(seed.rows("banners").stream(), b -> new Row(b).with("action_url",
                "1".equals(b.s("action_type")) && !b.s("action_url").startsWith("http") ? url() + b.s("action_url") : b.s("action_url")))));
        on("home/findHomeMoments", q -> ok(page(map(live(q.me), m -> momJson(m, q.me)), q.p)));
        // 推荐：state 1 重新排一遍，state 2 接着上次往下取
        on("home/findHomeRecommend", q -> {
            List<Long> order = recommend.get(q.me);
            if (order == null || !"2".equals(q.p.s("state")))
                recommend.put(q.me, order = popular(live(q.me)).map(m -> m.l("id")).collect(Collectors.toList()));
            List<Row> out = new ArrayList<>();
            while (!order.isEmpty() && out.size() < 10) {
                Row m = moments.get(order.remove(0));
                if (visible(m, q.me)) out.add(momJson(m, q.me));
            }
            return ok(out);
        });
        on("moment/findFollowMoments", q -> ok(page(map(live(q.me).filter(m -> has(follows, q.me, m.l("create_uid"))
                || has(groupFollows, q.me, m.l("group_id"))), m -> momJson(m, q.me)), q.p)));
        on("moment/myMoment", q -> {
            long id = q.p.l("ID") > 0 ? q.p.l("ID") : q.p.l("id");
            Row u = id > 0 ? users.get(id) : find("rt_im_accid", q.p.s("rt_im_accid"));
            if (u == null) return err(1, "error_not_found");
            return ok(page(map(live(q.me).filter(m -> m.l("create_uid") == u.l("id")), m -> momJson(m, q.me)), q.p));
        });
        on("moment/myCollectMoment", q -> {
            long id = q.p.l("ID") > 0 ? q.p.l("ID") : q.me;
            return ok(page(map(right(collects, id).stream().map(moments::get).filter(m -> visible(m, q.me)), m -> momJson(m, q.me)), q.p));
        });
        on("moment/createMoment", q -> {
            String sum = q.p.s("summary"), text = q.p.s("text"), type = q.p.has("attachment_type") ? q.p.s("attachment_type") : "0";
            List<Long> att = q.p.ids("attachment_ids");
            if (empty(sum) && empty(text) && att.isEmpty()) return err(1, "null_content");
            for (long a : att) {
                Row x = attaches.get(a);
                if (x == null || x.l("user_id") != q.me || x.l("moment_id") != 0) return err(2, "parameter_error");
            }
            long gid = q.p.l("group_id"), sid = q.p.l("serial_id");
            if (gid > 0 && groups.get(gid) == null) return err(3, "error_not_found");
            Row s = serials.get(sid);
            Row m = add(moments, row("create_uid", q.me, "summary", sum, "text", text, "attachment_type", type, "attachment_ids", att,
                    "group_id", gid > 0 ? gid : 0, "create_time", now(), "watch_count", 0, "is_essence", false));
            att.forEach(a -> attaches.get(a).put("moment_id", m.l("id")));
            if (s != null && s.l("user_id") == q.me) m.with("serial_id", sid, "serial_time", now());
            return ok();
        });
        on("moment/getMomentInfo", q -> {
            Row m = liveMoment(q.p.l("id"));
            if (m == null) return err(5, "post_do_not_exist");
            Row g = groups.get(m.l("group_id")), s = serials.get(m.l("serial_id"));
            return ok(row("momentInfo", momJson(m, q.me), "groupInfo", g == null ? null : grpJson(g, q.me),
                    "groupLabel", g == null ? List.of() : List.of(g.s("name")),
                    "commentsInfo", map(topComments(m.l("id")).limit(10), c -> comJson(c, q.me, true)),
                    "serialInfo", s == null ? null : row("id", s.l("id"), "name", s.s("name"), "moment_ids", serialMoments(s.l("id")))));
        });
        on("moment/recordBrowsingBehavior", q -> {
            Row m = liveMoment(q.p.l("momentId"));
            if (m == null) return err(5, "post_do_not_exist");
            m.put("watch_count", m.l("watch_count") + 1);
            add(browses, row("userId", q.me, "momentId", m.l("id"), "groupId", q.p.l("groupId"), "create_time", now()));
            return ok(List.of());
        });
        on("moment/deleteMoment", q -> {
            int n = 0;
            for (long id : q.p.ids("moment_ids")) {
                Row m = liveMoment(id), g = m == null ? null : groups.get(m.l("group_id"));
                if (m != null && (m.l("create_uid") == q.me || g != null && g.l("create_uid") == q.me)) {
                    m.put("deleted", true);
                    n++;
                }
            }
            return n == 0 ? err(1, "error_permission") : ok(List.of());
        });
        on("moment/uninterestedMoment", q -> {
            if (liveMoment(q.p.l("moment_id")) == null) return err(5, "post_do_not_exist");
            rel(dislikes, q.me, q.p.l("moment_id"), true);
            recommend.remove(q.me);
            return ok();
        });
        // 点赞或收藏一条朋友圈；新增时给作者一条互动消息
        on("moment/UserMoment", q -> {
            Row m = liveMoment(q.p.l("moment_id"));
            if (m == null) return err(5, "post_do_not_exist");
            boolean collect = q.p.containsKey("collect");
            if (rel(collect ? collects : likes, q.me, m.l("id"), q.p.b("is_add")) && q.p.b("is_add"))
                message(m.l("create_uid"), q.me, collect ? "collect" : "like", null, "rt_moment", m.l("id"));
            return ok();
        });
        on("moment/setEssence", q -> {
            Row m = liveMoment(q.p.l("id")), g = m == null ? null : groups.get(m.l("group_id"));
            if (g == null || g.l("create_uid") != q.me) return err(1, "error_permission");
            m.put("is_essence", q.p.b("is_essence"));
            return ok();
        });
        on("moment/getTitleAndImgByUrl", q -> {
            String u = first(q.p, "action_url");
            if (u == null || !u.matches("(?i)https?://\\S+")) return err(1, "please_input_correct_url");
            String[] page = q.fetched;
            Row a = add(attaches, row("attach_type", "link", "action_url", u, "attach_text", page[0], "attach_url", page[1], "user_id", q.me));
            return ok(row("id", a.l("id"), "action_url", u, "attach_text", page[0], "attach_url", page[1]));
        });
        on("moment/getMomentComments", q -> ok(page(map(topComments(q.p.l("id")), c -> comJson(c, q.me, true)), q.p)));
        on("moment/getSecondaryComments", q -> ok(page(map(replies(q.p.l("parent_id")), c -> comJson(c, q.me, false)), q.p)));
        on("moment/createComment", q -> {
            Row m = liveMoment(q.p.l("moment_id"));
            String content = q.p.s("content");
            if (m == null) return err(5, "post_do_not_exist");
            if (empty(content)) return err(1, "please_write_comment");
            Row parent = comments.get(q.p.l("parent_id"));
            if (q.p.l("parent_id") > 0 && (parent == null || parent.b("deleted"))) return err(2, "error_not_found");
            long pid = parent == null ? 0 : parent.l("parent_id") > 0 ? parent.l("parent_id") : parent.l("id");
            long reply = q.p.l("reply_uid");
            Row c = add(comments, row("moment_id", m.l("id"), "parent_id", pid, "create_uid", q.me, "reply_uid", reply > 0 ? reply : null,
                    "content", content, "create_time", now()));
            long author = m.l("create_uid"), to = reply > 0 ? reply : parent == null ? 0 : parent.l("create_uid");
            message(author, q.me, "comment", content, "rt_comment", c.l("id"));
            if (to != author) message(to, q.me, "comment", content, "rt_comment", c.l("id"));
            return ok(comJson(c, q.me, true));
        });
        Route likeComment = q -> {
            Row c = comments.get(q.p.l("comment_id"));
            if (c == null || c.b("deleted")) return err(1, "error_not_found");
            rel(commentLikes, q.me, c.l("id"), q.p.b("is_like"));
            return ok();
        };
        on("moment/UserLikeComment", likeComment);
        on("moment/deleteComment", q -> {
            Row c = comments.get(q.p.l("id")), m = c == null ? null : moments.get(c.l("moment_id"));
            if (c == null || c.b("deleted")) return err(1, "error_not_found");
            Row top = comments.get(c.l("parent_id")); // 楼主（一级评论的作者）可删楼里的回复，CommentDetailActivity 给他删除项
            if (c.l("create_uid") != q.me && m.l("create_uid") != q.me && (top == null || top.l("create_uid") != q.me)) return err(2, "error_permission");
            c.put("deleted", true);
            replies(c.l("id")).forEach(x -> x.put("deleted", true));
            return ok();
        });
        on("moment/getAllComplaint", q -> ok(seed.rows("complaints")));
        on("moment/userComplaintMoment", q -> report("moment", q, q.p.l("moment_id"), liveMoment(q.p.l("moment_id")) != null));
        on("moment/userComplaintComment", q -> report("comment", q, q.p.l("comment_id"), comments.containsKey(q.p.l("comment_id"))));
        on("users/userComplaintUser", q -> report("user", q, q.p.l("user_id"), users.containsKey(q.p.l("user_id"))));
        // 串贴
        on("moment/createSerialMoment", q -> {
            if (empty(q.p.s("name"))) return err(1, "please__input_name");
            return ok(serJson(add(serials, row("user_id", q.me, "name", q.p.s("name").trim(), "avatar", q.p.s("avatar"),
                    "description", q.p.s("description"), "create_time", now())), q.me, null));
        });
        on("moment/updateSerialMoment", q -> {
            Row s = serials.get(q.p.l("id"));
            if (s == null || s.l("user_id") != q.me) return err(1, "error_permission");
            for (String k : List.of("name", "avatar", "description")) if (q.p.has(k)) s.put(k, q.p.s(k));
            return ok();
        });
        on("moment/getMySerialMoment", q -> {
            long uid = q.p.l("user_id") > 0 ? q.p.l("user_id") : q.p.has("rt_im_accid") && find("rt_im_accid", q.p.s("rt_im_accid")) != null
                    ? find("rt_im_accid", q.p.s("rt_im_accid")).l("id") : q.me;
            return ok(page(map(serials.values().stream().filter(s -> s.l("user_id") == uid).sorted(Comparator.comparingLong((Row s) -> s.l("id")).reversed()),
                    s -> serJson(s, q.me, null)), q.p));
        });
        // 带串贴 ID：把朋友圈加入串贴；不带：把朋友圈移出串贴
        on("moment/momentWithSerial", q -> {
            long sid = q.p.l("ID") > 0 ? q.p.l("ID") : q.p.l("id");
            Row s = serials.get(sid);
            if (sid > 0 && (s == null || s.l("user_id") != q.me)) return err(1, "error_permission");
            for (long id : q.p.ids("moment_ids")) {
                Row m = liveMoment(id);
                if (m == null || m.l("create_uid") != q.me) continue;
                if (s != null) m.with("serial_id", sid, "serial_time", now());
                else m.with("serial_id", 0, "serial_time", 0);
            }
            return ok(map(serials.values().stream().filter(x -> x.l("user_id") == q.me), x -> serJson(x, q.me, null)));
        });
        on("moment/getMomentBySerialId", q -> {
            Row s = serials.get(q.p.l("id"));
            if (s == null) return err(5, "post_do_not_exist");
            return ok(serJson(s, q.me, page(map(serialMoments(s.l("id")).stream(), moments::get), q.p)));
        });
        // 分享链接
        on("share/getMomentUrlEncrypt", q -> {
            Row m = liveMoment(q.p.l("id"));
            if (m == null) return err(5, "post_do_not_exist");
            Row u = users.get(m.l("create_uid"));
            List<Long> a = m.ids("attachment_ids");
            return ok(share("m", m.l("id"), q, u.s("display_name"), m.s("summary"), a.isEmpty() ? null : attaches.get(a.get(0)).s("thum_attach_url")));
        });
        on("share/getMomentWithSerialUrlEncrypt", q -> {
            Row s = serials.get(q.p.l("id"));
            return s == null ? err(5, "post_do_not_exist") : ok(share("s", s.l("id"), q, s.s("name"), s.s("description"), s.s("avatar")));
        });
    }

    private Stream<Row> topComments(long mid) {
        return comments.values().stream().filter(c -> c.l("moment_id") == mid && c.l("parent_id") == 0 && !c.b("deleted"))
                .sorted(Comparator.comparingLong((Row c) -> c.l("id")).reversed());
    }

    private Row report(String kind, Req q, long target, boolean exists) {
        long reason = q.p.l("complaint_id");
        boolean known = seed.rows("complaints").stream().anyMatch(c -> c.l("id") == reason || c.rows("childCom").stream().anyMatch(x -> x.l("id") == reason));
        if (!known || !exists) return err(1, "parameter_error");
        add(reports, new Row(q.p).with("kind", kind, "target", target, "reporter", q.me, "create_time", now()));
        return ok();
    }

    /** 分享：链接指向本服务的 share/view 页面 */
    private Row share(String kind, long id, Req q, String title, String content, String img) {
        String k = Base64.getUrlEncoder().withoutPadding().encodeToString((kind + ":" + id + ":" + q.me).getBytes(StandardCharsets.UTF_8));
        return row("url", url() + "share/view?k=" + k, "title", title, "content", content, "img", img);
    }

    private synchronized String sharePage(String k) {
        String[] x;
        try {
            x = new String(Base64.getUrlDecoder().decode(String.valueOf(k)), StandardCharsets.UTF_8).split(":");
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (x.length < 3) return null;
        long id = num(x[1]);
        Row r = switch (x[0]) {
            case "m" -> liveMoment(id) == null ? null : row("t", users.get(moments.get(id).l("create_uid")).s("display_name"), "c", moments.get(id).s("summary"));
            case "s" -> serials.get(id) == null ? null : row("t", serials.get(id).s("name"), "c", serials.get(id).s("description"));
            case "p" -> product(String.valueOf(id)) == null ? null : row("t", product(String.valueOf(id)).s("productName"), "c", x[2]);
            case "c" -> users.get(id) == null ? null : row("t", users.get(id).s("display_name"), "c", toys.values().stream().filter(t -> t.l("userId") == id).count());
            default -> null;
        };
        return r == null ? null : "<h1>" + esc(r.s("t")) + "</h1><p>" + esc(r.s("c")) + "</p>";
    }

    private static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** 取网页标题和图片（og:image），取不到时为 null */
    private static String[] fetchTitle(String u) {
        try {
            if (u == null || !u.matches("(?i)https?://\\S+")) return new String[]{null, null};
            HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            String html;
            try (InputStream in = c.getInputStream()) {
                html = new String(in.readNBytes(200_000), StandardCharsets.UTF_8);
            }
            Matcher t = Pattern.compile("(?is)<title[^>]*>(.*?)</title>|<h1[^>]*>(.*?)</h1>").matcher(html);
            Matcher i = Pattern.compile("(?is)<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]+)\"").matcher(html);
            return new String[]{t.find() ? (t.group(1) != null ? t.group(1) : t.group(2)).trim() : null, i.find() ? new URL(new URL(u), i.group(1)).toString() : null};
        } catch (Exception e) {
            return new String[]{null, null};
        }
    }

    private void support() {
        on("support/searchSupportByTitle", q -> ok(map(seed.rows("supports").stream().filter(s -> like(s.s("post_title"), first(q.p, "post_title"))), Row::new)));
        open("users/userFeedback", q -> {
            if (empty(q.p.s("comment"))) return err(1, "parameter_error");
            add(feedback, row("uid", q.p.l("uid"), "comment", q.p.s("comment"), "contact_info", q.p.s("contact_info"), "create_time", now()));
            return ok();
        });
    }

    // ------------------------------------------------------------------ 玩具

    private Row product(String id) {
        return seed.rows("products").stream().filter(p -> p.s("productId").equals(id)).findFirst().orElse(null);
    }

    private Row toyByCode(String code) {
        return toys.values().stream().filter(t -> t.s("toyCode").equals(code)).findFirst().orElse(null);
    }

    private Stream<Row> toysOf(long user, String productId) {
        return toys.values().stream().filter(t -> t.l("userId") == user && t.s("productId").equals(productId));
    }

    /** 每位拥有者持有某产品的数量，多的在前 */
    private List<Map.Entry<Long, Long>> owners(String productId) {
        Map<Long, Long> n = toys.values().stream().filter(t -> t.l("userId") > 0 && t.s("productId").equals(productId))
                .collect(Collectors.groupingBy(t -> t.l("userId"), LinkedHashMap::new, Collectors.counting()));
        return n.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).collect(Collectors.toList());
    }

    private Row toyJson(Row t) {
        Row o = row("userToyId", String.valueOf(t.l("id")), "toyCode", t.s("toyCode"), "identityCoding", t.s("identityCoding"),
                "birthday", t.get("birthday"), "activationTime", t.get("activationTime"), "acquireTime", t.get("acquireTime"));
        Row u = users.get(t.l("userId"));
        if (u == null) return o;
        List<Map.Entry<Long, Long>> rank = owners(t.s("productId"));
        long have = toysOf(u.l("id"), t.s("productId")).count();
        long beaten = users.size() - rank.stream().filter(e -> e.getValue() >= have).count();
        return o.with("userId", String.valueOf(u.l("id")), "displayName", u.s("display_name"), "avatar", u.s("rt_avatar"), "imAccId", u.s("rt_im_accid"),
                "haveRankings", rank.stream().filter(e -> e.getValue() > have).count() + 1, "rankingRatio", String.valueOf(beaten * 100 / Math.max(1, users.size())));
    }

    private Row scanJson(Row p, Stream<Row> ts) {
        return row("productId", p.s("productId"), "productName", p.s("productName"), "productImageHave", p.s("productImageHave"),
                "productImageLose", p.s("productImageLose"), "userToyList", map(ts, this::toyJson));
    }

    private Row toyCode(String code, Predicate<Row> check) {
        Row t = toyByCode(String.valueOf(code));
        if (t == null) return err(4, "error_not_found");
        if (t.l("state") == 2 || t.l("state") == 3) return err((int) t.l("state"), "action_failed");
        return check.test(t) ? ok(scanJson(product(t.s("productId")), Stream.of(t))) : err(1, "action_failed");
    }

    private void toyRoutes() {
        on("toyAnalysis", q -> toyCode(q.p.s("c"), t -> true));
        on("activationToy", q -> toyCode(q.p.s("c"), t -> {
            if (t.get("activationTime") != null) return false;
            t.with("userId", q.me, "activationTime", now(), "acquireTime", now());
            return true;
        }));
        // 转手：当前拥有者把玩具给索要的人
        on("userToyCabinet/userToyTrade", q -> {
            Row t = toys.get(q.p.l("userToyId"));
            long to = q.p.l("requestTargetUserId");
            if (t == null || t.l("userId") != q.me || users.get(to) == null || to == q.me) return err(1, "action_failed");
            t.with("userId", to, "acquireTime", now());
            return ok(scanJson(product(t.s("productId")), Stream.of(t)));
        });
        on("userToyCabinet/findUserToyCabinet", q -> {
            long uid = q.p.l("requestTargetUserId");
            return ok(page(map(seed.rows("series").stream(), s -> new Row(s).with("productList",
                    map(seed.rows("products").stream().filter(p -> p.s("productSeriesId").equals(s.s("productSeriesId"))),
                            p -> new Row(p).with("userToyList", map(toysOf(uid, p.s("productId")), this::toyJson))))), q.p));
        });
        on("userToyCabinet/findUserProductSeriesInfo", q -> {
            long uid = q.p.l("requestTargetUserId");
            return ok(page(map(seed.rows("products").stream().filter(p -> p.s("productSeriesId").equals(q.p.s("productSeriesId"))),
                    p -> new Row(p).with("userToyList", map(toysOf(uid, p.s("productId")), this::toyJson),
                            "userWantsCount", wants.values().stream().filter(w -> w.l("targetUserId") == uid && w.s("productId").equals(p.s("productId"))).count())), q.p));
        });
        on("userToyCabinet/findUserProductInfo", q -> {
            Row p = product(q.p.s("productId"));
            return p == null ? err(1, "error_not_found") : ok(scanJson(p, toysOf(q.p.l("requestTargetUserId"), p.s("productId"))));
        });
        on("userToyCabinet/wantsToy", q -> {
            Row t = toys.get(q.p.l("userToyId"));
            long to = q.p.l("requestTargetUserId");
            if (users.get(to) == null || to == q.me || t != null && t.l("userId") != to) return err(1, "action_failed");
            String pid = t != null ? t.s("productId") : q.p.s("productId");
            if (product(String.valueOf(pid)) == null) return err(1, "action_failed");
            add(wants, row("userId", q.me, "targetUserId", to, "userToyId", t == null ? null : t.l("id"), "productId", pid,
                    "content", q.p.s("content"), "create_time", now()));
            return ok();
        });
        on("userToyCabinet/findUserWantsToy", q -> ok(page(map(wants.values().stream().filter(w -> w.l("targetUserId") == q.p.l("requestTargetUserId")
                && w.s("productId").equals(q.p.s("productId"))).sorted(Comparator.comparingLong((Row w) -> w.l("id")).reversed()), w -> {
            Row u = users.get(w.l("userId"));
            return row("userId", String.valueOf(u.l("id")), "displayName", u.s("display_name"), "avatar", u.s("rt_avatar"),
                    "imAccId", u.s("rt_im_accid"), "content", w.s("content"), "create_time", w.l("create_time"));
        }), q.p)));
        on("userToyCabinet/userToyCountRankings", q -> {
            Row p = product(q.p.s("productId"));
            if (p == null) return err(1, "error_not_found");
            List<Map.Entry<Long, Long>> rank = owners(p.s("productId"));
            return ok(row("productName", p.s("productName"), "productImageHave", p.s("productImageHave"), "haveUserCount", rank.size(),
                    "userHaveToyRankingsList", page(map(rank.stream(), e -> {
                        Row u = users.get(e.getKey());
                        return row("userId", String.valueOf(e.getKey()), "displayName", u.s("display_name"), "avatar", u.s("rt_avatar"), "haveCount", e.getValue());
                    }), q.p)));
        });
        on("userToyCabinet/getUserToyUrl", q -> {
            Row p = product(q.p.s("productId"));
            return p == null ? err(1, "error_not_found") : ok(share("p", num(p.s("productId")), q, p.s("productName"), null, p.s("productImageHave")));
        });
        on("userToyCabinet/getUserProductSeriesInfo", q -> {
            Row s = seed.rows("series").stream().filter(x -> x.s("productSeriesId").equals(q.p.s("productSeriesId"))).findFirst().orElse(null);
            return s == null ? err(1, "error_not_found") : ok(share("c", num(q.p.s("userId")), q, s.s("productSeriesName"), null, s.s("productSeriesImage")));
        });
        on("userToyCabinet/getUserToyCabinetListUrl", q -> {
            Row u = users.get(num(q.p.s("userId")));
            return u == null ? err(1, "error_not_found") : ok(share("c", u.l("id"), q, u.s("display_name"), null, u.s("rt_avatar")));
        });
    }

    // ------------------------------------------------------------------ 上传

    private void uploads() {
        on("file/uploadImg", q -> upload(q, "image"));
        on("file/publishVideo", q -> upload(q, "video"));
        on("file/uploadImgReturnPath", q -> {
            if (q.parts.isEmpty()) return err(1, "parameter_error");
            List<String> paths = new ArrayList<>();
            for (Part p : q.parts) {
                if (p.data().length > MAX_UPLOAD) return err(3, "less_than_5");
                paths.add(store(p));
            }
            return ok(paths);
        });
    }

    /** 存文件，返回以 / 开头的相对路径（屏幕在前面拼上服务器地址） */
    private String store(Part p) {
        String f = String.valueOf(p.file()), ext = f.contains(".") ? f.substring(f.lastIndexOf('.')).toLowerCase() : ".bin";
        String path = "upload/" + (++seq) + ext.replaceAll("[^.a-z0-9]", "");
        files.put(path, p.data());
        return "/" + path;
    }

    private Row upload(Req q, String kind) {
        if (q.parts.isEmpty()) return err(1, "parameter_error");
        List<Row> out = new ArrayList<>();
        for (Part p : q.parts) {
            if (p.data().length > MAX_UPLOAD) return err(3, "less_than_5");
            String path = store(p);
            java.awt.image.BufferedImage img = null;
            try {
                if (kind.equals("image")) img = ImageIO.read(new ByteArrayInputStream(p.data()));
            } catch (IOException e) {
                img = null; // 不是图片：不记宽高
            }
            Row a = add(attaches, row("attach_type", kind, "attach_url", path, "thum_attach_url", kind.equals("image") ? path : null,
                    "thum_width", img == null ? 0 : img.getWidth(), "thum_height", img == null ? 0 : img.getHeight(), "user_id", q.me));
            out.add(row("id", a.l("id"), "url", path, "imgUrl", path));
        }
        return ok(out);
    }
}
