/*
 * Stand-in for the app's own server (every ApiService path) and for the web translation API that
 * HomeFragment.HOST names, on one HttpServer at 127.0.0.1. Answers are computed from the requests.
 * It cannot translate: its dst is the input marked with the direction. VIP is granted only by a
 * test's own call (grantVip); payments are recorded as orders, never paid.
 */
package com.rallalio.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String TRANSLATE_PATH = "/v2/ots";
    private static final long DAY = 24 * 3600;

    /** What the pay path was asked, one form per order. */
    public final List<Map<String, String>> payments = new CopyOnWriteArrayList<>();
    /** How many ad statistics arrived. */
    public final AtomicInteger statistics = new AtomicInteger();

    /** The key that the translation API accepts; a test may change it to refuse the app. */
    public volatile String translateKey;

    private HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private volatile List<String> payTypes = List.of("wechat", "alipay");

    /** Port 0 takes a free one. The translation API accepts only requests signed with translateKey. */
    public StubServer(int port, String translateKey) throws IOException {
        this.translateKey = translateKey;
        start(port);
    }

    /** Serves on the port, also again after stop(). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to the number. */
    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** A new user with that name; returns its token. */
    public String login(String name) {
        return newUser(name, "").get("token").toString();
    }

    /** Makes the token's user VIP for 30 days. */
    public void grantVip(String token) {
        users.get(token).put("due", System.currentTimeMillis() / 1000 + 30 * DAY);
    }

    public void setPayTypes(String... types) {
        payTypes = List.of(types);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = "application/json";
        byte[] answer;
        if (path.equals(TRANSLATE_PATH)) {
            answer = gson.toJson(translate(exchange, body)).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/ad.png")) {
            type = "image/png";
            answer = png(new Color(0xE53935));
        } else if (path.startsWith("/page/")) {
            type = "text/html; charset=utf-8";
            answer = ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            answer = gson.toJson(api(path.replaceFirst("^/api/v1/", ""), form, token)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private Map<String, Object> api(String name, Map<String, String> form, String token) {
        Map<String, Object> user = token == null ? null : users.get(token);
        String base = baseUrl();
        switch (name) {
            case "sms":
                codes.put(form.get("mobile"), String.format("%06d", random.nextInt(1_000_000)));
                return ok(List.of());
            case "mobile-login":
                String mobile = form.getOrDefault("mobile", "");
                if (!form.getOrDefault("code", "").equals(codes.get(mobile))) return fail("验证码错误");
                codes.remove(mobile);
                return ok(newUser("用户" + mobile.substring(Math.max(0, mobile.length() - 4)), ""));
            case "wx-login":
                if (form.getOrDefault("code", "").isEmpty()) return fail("缺少code");
                return ok(newUser("微信用户" + Math.abs(form.get("code").hashCode() % 10000), ""));
            case "qq-login":
                if (form.getOrDefault("openid", "").isEmpty()) return fail("缺少openid");
                return ok(newUser(form.get("username"), form.getOrDefault("avatar", "")));
            case "user-info":
                if (user == null) return fail("请先登录");
                long due = (Long) user.get("due");
                boolean vip = due > System.currentTimeMillis() / 1000;
                Map<String, Object> info = new HashMap<>();
                info.put("username", user.get("username"));
                info.put("avatar", user.get("avatar"));
                info.put("is_vip", vip ? 1 : 0);
                info.put("vip_due_time", due);
                info.put("vip_due_time_text", vip ? LocalDate.ofEpochDay(due / DAY).toString() : "");
                info.put("customer_service", "800012345");
                return ok(info);
            case "get-agreement":
                return ok(Map.of("user_agreement", base + "page/agreement", "privacy_policy", base + "page/privacy"));
            case "get-customer-service":
                return ok(Map.of("info", "800012345"));
            case "advertising":
                return ok(Map.of("info", Map.of("image", base + "ad.png", "image_banner", base + "ad.png",
                        "image_home", base + "ad.png", "type", 1, "url", base + "page/ad")));
            case "advertising-statistical":
                statistics.incrementAndGet();
                return ok(List.of());
            case "get-pay-config":
                return ok(Map.of("list", List.of(level(1, "月度会员", "18"), level(2, "季度会员", "45"), level(3, "年度会员", "98"))));
            case "get-pay-type":
                return ok(payTypes.stream().map(t -> Map.of("type", t)).collect(Collectors.toList()));
            case "pay":
                if (user == null) return fail("请先登录");
                payments.add(form);
                String order = "zy" + System.nanoTime();
                if ("alipay".equals(form.get("pay_type"))) {
                    return ok(Map.of("order_string", "out_trade_no=" + order + "&total_amount=" + form.get("amount") + "&vip=" + form.get("vip")));
                }
                return ok(Map.of("appid", "wx_stub", "partnerid", "1900000000", "prepayid", order, "package", "Sign=WXPay",
                        "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", order.toUpperCase()));
            case "tibetan":
                return ok(Map.of("dst", "（" + form.get("type") + "）" + form.get("src")));
            default:
                return fail("未知接口 " + name);
        }
    }

    /** Checks what the signed headers promise, then answers with dst derived from the text. */
    private Map<String, Object> translate(HttpExchange exchange, byte[] body) {
        Map<String, Object> answer = new HashMap<>();
        try {
            String digest = "SHA-256=" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (!digest.equals(exchange.getRequestHeaders().getFirst("Digest"))) {
                answer.put("code", 10003);
                answer.put("message", "digest does not match the body");
                return answer;
            }
            if (authorization == null || !authorization.contains("api_key=\"" + translateKey + "\"")) {
                answer.put("code", 10005);
                answer.put("message", "unknown api_key");
                return answer;
            }
            JsonObject json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            String from = json.getAsJsonObject("business").get("from").getAsString();
            String to = json.getAsJsonObject("business").get("to").getAsString();
            String text = new String(Base64.getDecoder().decode(json.getAsJsonObject("data").get("text").getAsString()), StandardCharsets.UTF_8);
            Map<String, Object> transResult = Map.of("src", text, "dst", "[" + from + "→" + to + "] " + text);
            answer.put("code", 0);
            answer.put("message", "success");
            answer.put("data", Map.of("result", Map.of("from", from, "to", to, "trans_result", transResult)));
        } catch (Exception e) {
            answer.put("code", 10001);
            answer.put("message", String.valueOf(e.getMessage()));
        }
        return answer;
    }

    private Map<String, Object> newUser(String name, String avatar) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        String token = UUID.randomUUID().toString();
        user.put("token", token);
        user.put("username", name);
        user.put("avatar", avatar);
        user.put("due", 0L);
        users.put(token, user);
        return Map.of("token", token, "username", name);
    }

    private static Map<String, Object> level(int vip, String name, String price) {
        return Map.of("vip", vip, "name", name, "wx_price", price, "ali_price", price);
    }

    private static Map<String, Object> ok(Object data) {
        return Map.of("code", 1, "msg", "ok", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return Map.of("code", 0, "msg", msg);
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
