// Part of the backend stand-in for this app's HTTP API and TCP machine channel (the real backend
// can't be had here): the server itself. It binds 127.0.0.1 only, routes the form POSTs and the
// three multipart uploads to the handlers by area, and serves pages and images (Pages).
package com.galralin.cartwash.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** An answer that is not "0": rendered as {"code":code,"msg":msg}. */
    static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A ready answer that is not JSON (pages, images). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static class Part {
        String name, filename, contentType;
        byte[] bytes;
    }

    /** One request: form fields (or multipart text parts), file parts, the caller. */
    static class Req {
        final Map<String, String> f = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String path, base;
        boolean multipart;
        Store.User user;

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String msg) throws Fail {
            String v = s(k);
            if (v.isEmpty()) {
                throw fail(msg);
            }
            return v;
        }

        int i(String k, int def) throws Fail {
            String v = s(k);
            if (v.isEmpty()) {
                return def;
            }
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail("参数格式错误：" + k);
            }
        }

        String url(String rel) {
            return rel == null || rel.isEmpty() || rel.startsWith("http") ? (rel == null ? "" : rel) : base + rel;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final MachineChannel machine;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Pages pages;

    private BackendServer(Store store, int httpPort, int tcpPort) throws IOException {
        this.store = store;
        machine = new MachineChannel(store, tcpPort);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        pages = new Pages(store);
        new UserApi(store).register(this);
        new CarApi(store, machine).register(this);
        new PayApi(store).register(this);
        new InfoApi(store).register(this);
        http.start();
    }

    public static BackendServer start(int httpPort, int tcpPort) {
        try {
            return new BackendServer(Store.load(), httpPort, tcpPort);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int tcpPort() {
        return machine.port();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    public String smsCode(String msgId) {
        synchronized (store) {
            String[] s = store.sms.get(msgId);
            return s == null ? null : s[1];
        }
    }

    public Store store() {
        return store;
    }

    /** Closes the machine channel connection from this client port (false if it is not accepted yet). */
    public boolean dropMachineLink(int clientPort) {
        return machine.drop(clientPort);
    }

    public void stop() {
        http.stop(0);
        machine.stop();
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.getInteger("cartwash.http.port", 0), Integer.getInteger("cartwash.tcp.port", 0));
        System.out.println("backend stand-in HTTP " + s.baseUrl());
        System.out.println("backend stand-in TCP 127.0.0.1:" + s.tcpPort());
    }

    // ---- routing ----
    /** A route that needs the caller's user_id and token. */
    void user(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route that works without a login. */
    void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Req r = new Req();
        r.path = path;
        r.base = baseUrl();
        Object answer;
        try {
            parseQuery(ex.getRequestURI().getRawQuery(), r.f);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                r.multipart = true;
                multipart(body, type, r);
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.f);
            }
            Handler h = routes.get(path);
            if (h == null) {
                answer = pages.serve(r);
            } else {
                synchronized (store) {
                    if (!open.contains(path)) {
                        r.user = caller(r);
                    }
                    answer = h.handle(r);
                }
            }
        } catch (Fail f) {
            answer = reply(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = reply("500", "服务器内部错误");
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    /** The logged-in caller. Multipart uploads carry only user_id, so a token is checked when sent. */
    private Store.User caller(Req r) throws Fail {
        String id = r.s("user_id");
        Store.User u = r.multipart && !r.f.containsKey("token") ? store.users.get(id) : store.byToken(id, r.s("token"));
        if (u == null) {
            throw new Fail("401", "登录已失效，请重新登录");
        }
        return u;
    }

    // ---- answers ----
    static Fail fail(String msg) {
        return new Fail("2", msg);
    }

    static Map<String, Object> reply(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = reply("0", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** A JSON object from key/value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page (page from 1, page_count rows) of a list. */
    static <T> List<T> page(List<T> all, Req r, int defaultCount) throws Fail {
        int page = Math.max(1, r.i("page", 1));
        int count = Math.max(1, r.i("page_count", defaultCount));
        int from = (page - 1) * count;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    // ---- parsing ----
    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts go to the fields, parts with a file name (or images / user_avatar) to files. */
    static void multipart(byte[] body, String contentType, Req r) throws Fail {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            throw fail("上传格式错误");
        }
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;   // closing delimiter
            }
            int next = indexOf(data, delim, start);
            if (next < 0) {
                throw fail("上传数据不完整");
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                throw fail("上传数据不完整");
            }
            Part p = new Part();
            for (String line : new String(data, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line.substring(20));
                    p.name = n.find() ? n.group(1) : "";
                    Matcher fn = FILENAME.matcher(line);
                    p.filename = fn.find() ? fn.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.bytes = java.util.Arrays.copyOfRange(data, headEnd + 4, next);
            if (p.name == null) {
                throw fail("上传格式错误");
            }
            if (p.filename != null || p.name.startsWith("images") || p.name.equals("user_avatar")) {
                r.files.add(p);
            } else {
                r.f.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
