package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, for tests and the start: a server on 127.0.0.1 that takes one
 * JSON POST at any path, dispatches on its reqType and answers the envelope
 * {success, msg, msgCode, results, timestamp, sign}. Its state lives in memory; its content
 * (splash, banners, news, notices, ...) comes from content.json beside this file. It accepts any
 * sign. A multipart/form-data POST uploads a picture.
 */
public class Backend {

    /** Answers one request with its results, or throws Refusal for a success:false reply. */
    public interface Handler {
        Object answer(Request request) throws Refusal;
    }

    /** A reply with success:false and this msg. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(String msg) {
            this(-2, msg);
        }

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One posted request. */
    public static class Request {
        public final JSONObject body;

        Request(JSONObject body) {
            this.body = body;
        }

        public String reqType() {
            return body.getString("reqType");
        }

        public JSONObject datas() {
            JSONObject datas = body.getJSONObject("datas");
            return datas == null ? new JSONObject() : datas;
        }

        /** The rider: the top-level userId, or datas.passengerId when that is absent. */
        public String userId() {
            String userId = body.getString("userId");
            return userId != null ? userId : datas().getString("passengerId");
        }
    }

    private static final String FOLDER = "stubs/server/backend";

    private final Map<String, Handler> handlers = new HashMap<>();
    /** Uploaded pictures by name. */
    final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;
    public final JSONObject content;
    public final Riders riders;
    public final Wallets wallets;
    public final Messages messages;
    public final Feedbacks feedbacks;
    public final Scores scores;
    public final Cards cards;
    public final Contents contents;
    /** The last request of each reqType, as the app sent it. */
    public final Map<String, JSONObject> lastRequests = new ConcurrentHashMap<>();
    /** The push service the stand-in sends to: (alias, message); tests wire it to the phone's. */
    public BiConsumer<String, String> push = (alias, message) -> { };

    private Backend() throws IOException {
        content = JSON.parseObject(new String(Files.readAllBytes(Paths.get(FOLDER, "content.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
        riders = new Riders(this);
        wallets = new Wallets(this);
        messages = new Messages(this);
        feedbacks = new Feedbacks(this);
        scores = new Scores(this);
        cards = new Cards(this);
        contents = new Contents(this);
    }

    /** Starts a stand-in on a free port. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, for the qujing.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void on(String reqType, Handler handler) {
        handlers.put(reqType, handler);
    }

    /** The rider a request is for; refused when nobody is logged in as that rider. */
    Riders.Rider rider(Request request) throws Refusal {
        Riders.Rider rider = riders.byId(request.userId());
        if (rider == null) {
            throw new Refusal("用户未登录");
        }
        return rider;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            serveFile(exchange);
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            upload(exchange, type.substring(type.indexOf("boundary=") + 9));
            return;
        }
        byte[] reply;
        try {
            reply = answer(read(exchange.getRequestBody())).toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(false, -1, "服务器错误: " + e, new JSONObject()).toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /**
     * A picture posted as multipart/form-data: keeps the bytes of its first part under a new name
     * in files and answers their URL as results.url.
     */
    private void upload(HttpExchange exchange, String boundary) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        Matcher name = Pattern.compile("filename=\"([^\"/]*)\"").matcher(text);
        JSONObject results = new JSONObject();
        boolean success = start >= 4 && end >= 0 && name.find();
        if (success) {
            synchronized (this) {
                String file = (files.size() + 1) + "_" + name.group(1);
                files.put(file, Arrays.copyOfRange(body, start, end));
                results.put("url", url() + "files/" + file);
            }
        }
        byte[] reply = envelope(success, success ? 0 : -1, success ? "成功" : "没有图片", results).toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Pictures at files/NAME: uploaded ones, else those in the files folder beside this one. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/files/", "");
        byte[] bytes = files.get(name);
        if (bytes == null && !name.contains("/") && Files.isRegularFile(Paths.get(FOLDER, "files", name))) {
            bytes = Files.readAllBytes(Paths.get(FOLDER, "files", name));
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized JSONObject answer(String body) {
        Request request = new Request(JSON.parseObject(body));
        lastRequests.put(String.valueOf(request.reqType()), request.body);
        Handler handler = handlers.get(request.reqType());
        if (handler == null) {
            return envelope(false, -1, "未知的请求: " + request.reqType(), new JSONObject());
        }
        try {
            Object results = handler.answer(request);
            return envelope(true, 0, "成功", results == null ? new JSONObject() : results);
        } catch (Refusal refusal) {
            return envelope(false, refusal.code, refusal.getMessage(), new JSONObject());
        }
    }

    private static JSONObject envelope(boolean success, int msgCode, String msg, Object results) {
        JSONObject reply = new JSONObject(true);
        reply.put("success", success);
        reply.put("msgCode", msgCode);
        reply.put("msg", msg);
        reply.put("results", results);
        reply.put("timestamp", System.currentTimeMillis());
        reply.put("sign", "");
        return reply;
    }

    /** The time now, as the app's records show it. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
