// Stand-in for the app's backend (its API server, file server and the crash reporter's collector), on one
// port of this machine with the JDK's HTTP server. The app reaches it through the system property
// fitapp.server = url(). Start: FitServer.start(0) in a test, or main (port from args, else 8092).
//   GET  /ndfit-text-run/request/load.hl, /ndfd-dispatch-run/request/load.hl  ?serviceKey=..&param=<JSON>
//   POST /gzndfit/app/api/{path}, GET /gzndfit/app/api/rc/{path}              (same registry)
//   POST /ndfd-text-all/buzmgr/file/upload.do (multipart), GET .../look.do?fileName=
//   POST /cpi/crash                                                          (crash reports, {"en":0})
// Each area registers its APIs by serviceKey in start(): one line per area class.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FitServer {
    private static final String LOAD = "/request/load.hl", API = "/gzndfit/app/api/",
            FILES = "/ndfd-text-all/buzmgr/file/", CRASH = "/cpi/crash";

    /** Issues the chat token a login reply carries. The chat stand-in's server side sets its own. */
    public interface TokenIssuer {
        String token(JSONObject account);
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final Store store;
    private final Catalog data;
    private final SmsGateway sms = new SmsGateway();
    private final List<JSONObject> crashReports = new ArrayList<>();
    private TokenIssuer tokenIssuer;
    private HttpServer http;
    private ExecutorService executor;

    private FitServer() {
        String storeFile = System.getProperty("fitapp.server.store");
        store = new Store(storeFile == null ? null : new File(storeFile));
        data = new Catalog(Catalog.defaultFile());
        // Until FriendsApis sets the chat stand-in's issuer: a random token kept on the account.
        tokenIssuer = a -> {
            if (a.getString("token") == null) {
                a.put("token", store.randomToken());
            }
            return a.getString("token");
        };
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static FitServer start(int port) {
        FitServer s = new FitServer();
        new AccountApis(s).register(s.apis);
        new PointsApis(s).register(s.apis);
        new DietApis(s).register(s.apis);
        new MainScreenApis(s).register(s.apis);
        new CommunityApis(s).register(s.apis);
        new BookingApis(s).register(s.apis);
        new AlarmApis(s).register(s.apis);
        new ShopApis(s).register(s.apis);
        new WeightApis(s).register(s.apis);
        new FriendsApis(s).register(s.apis);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fitapp-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public static void main(String[] args) {
        FitServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("fitapp server at " + s.url() + " (set -Dfitapp.server=" + s.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public Catalog data() {
        return data;
    }

    public SmsGateway sms() {
        return sms;
    }

    /** The last SMS code sent to phone (a test reads it as the user reads the phone). */
    public String smsCode(String phone) {
        return sms.lastCode(phone);
    }

    /** Membership is bought by a phone call: only this call (a test's own) makes a user a member (in a team). */
    public void makeMember(String phone) {
        synchronized (store) {
            JSONObject a = store.accountBy("phone", phone);
            if (a == null) {
                throw new IllegalArgumentException("no account for " + phone);
            }
            a.put("isMember", 1);
            FriendsApis.joinTeam(this, a);
            store.save();
        }
    }

    /** What /cpi/crash received: each {uploadJson (the Upload-Json header), body}, parsed where JSON. */
    public List<JSONObject> crashReports() {
        synchronized (crashReports) {
            return new ArrayList<>(crashReports);
        }
    }

    public void setTokenIssuer(TokenIssuer issuer) {
        tokenIssuer = issuer;
    }

    public String token(JSONObject account) {
        return tokenIssuer.token(account);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.endsWith(LOAD) && (path.startsWith("/ndfit-text-run/") || path.startsWith("/ndfd-dispatch-run/"))) {
                Map<String, String> q = params(ex);
                service(ex, q.get("serviceKey"), q);
            } else if (path.startsWith(API + "rc/") && method.equals("GET")) {
                service(ex, "rc/" + path.substring(API.length() + 3), params(ex));
            } else if (path.startsWith(API) && method.equals("POST")) {
                service(ex, path.substring(API.length()), params(ex));
            } else if (path.equals(FILES + "upload.do") && method.equals("POST")) {
                upload(ex);
            } else if (path.equals(FILES + "look.do")) {
                look(ex);
            } else if (path.equals(CRASH) && method.equals("POST")) {
                crash(ex);
            } else {
                send(ex, 404, fail("没有这个地址: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, fail("服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    /** Runs the API under the store's lock; success/msg filled in; the store saved. */
    private void service(HttpExchange ex, String key, Map<String, String> q) throws IOException {
        JSONObject p;
        try {
            String param = q.get("param");
            p = param == null || param.isEmpty() ? new JSONObject() : JSON.parseObject(param);
        } catch (RuntimeException e) {
            send(ex, 400, fail("参数错误: " + e.getMessage()));
            return;
        }
        for (Map.Entry<String, String> e : q.entrySet()) {   // the flat form of the /gzndfit paths
            if (!e.getKey().equals("param") && !e.getKey().equals("serviceKey")) {
                p.putIfAbsent(e.getKey(), e.getValue());
            }
        }
        Api api = key == null ? null : apis.get(key);
        if (api == null) {
            System.out.println("[fitapp server] no API " + key);
            send(ex, 404, fail("没有这个接口: " + key));
            return;
        }
        JSONObject reply;
        synchronized (store) {
            try {
                reply = api.call(p, store.account(p.getString("user")));
                if (reply == null) {
                    reply = Api.ok();
                }
                reply.putIfAbsent("success", true);
                reply.putIfAbsent("msg", "");
            } catch (Api.Fail f) {
                reply = fail(f.getMessage());
            }
            store.save();
        }
        System.out.println("[fitapp server] " + key + " user=" + p.getString("user") + " -> "
                + (reply.getBooleanValue("success") ? "ok" : "fail " + reply.getString("msg")));
        send(ex, 200, reply);
    }

    private static JSONObject fail(String msg) {
        JSONObject r = new JSONObject();
        r.put("success", false);
        r.put("msg", msg);
        return r;
    }

    /** Multipart upload: keeps the file under a new name -> filepath, thumbpath (that name; look.do serves it). */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            send(ex, 400, fail("不是文件上传"));
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = read(ex.getRequestBody());
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] content = null;
        String fileName = "";
        int at = indexOf(body, delim, 0);
        while (at >= 0 && content == null) {
            int next = indexOf(body, delim, at + delim.length);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            if (f >= 0) {
                fileName = head.substring(f + 10, head.indexOf('"', f + 10));
                content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            }
            at = next;
        }
        if (content == null) {
            send(ex, 400, fail("没有文件"));
            return;
        }
        String ext = fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name;
        synchronized (store) {
            name = "f" + System.currentTimeMillis() + store.nextId() + ext;
            store.putFile(name, content);
            store.save();
        }
        System.out.println("[fitapp server] upload.do " + fileName + " -> " + name + " (" + content.length + " bytes)");
        JSONObject reply = Api.ok("filepath", name);
        reply.put("thumbpath", name);
        reply.put("success", true);
        reply.put("msg", "");
        send(ex, 200, reply);
    }

    private void look(HttpExchange ex) throws IOException {
        String name = params(ex).get("fileName");
        byte[] data = name == null ? null : store.file(name);
        if (data == null && name != null) {   // a picture the catalogue names
            data = data().image(name);
        }
        if (data == null) {
            send(ex, 404, fail("文件不存在: " + name));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private void crash(HttpExchange ex) throws IOException {
        JSONObject report = new JSONObject();
        report.put("uploadJson", parseOrText(ex.getRequestHeaders().getFirst("Upload-Json")));
        report.put("body", parseOrText(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
        synchronized (crashReports) {
            crashReports.add(report);
        }
        System.out.println("[fitapp server] crash report " + report.get("uploadJson"));
        send(ex, 200, Api.ok("en", 0));
    }

    private static Object parseOrText(String s) {
        try {
            return s == null ? null : JSON.parse(s);
        } catch (RuntimeException e) {
            return s;
        }
    }

    /** The query's parameters, and those of a form body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        decodeInto(q, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(q, new String(read(ex.getRequestBody()), StandardCharsets.ISO_8859_1));
        }
        return q;
    }

    private static void decodeInto(Map<String, String> q, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    /** URL-decoding that keeps a '%' not followed by two hex digits (the app may send the JSON unencoded). */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '+') {
                out.write(' ');
            } else if (in[i] == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else {
                out.write(in[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    private static byte[] read(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, JSONObject reply) throws IOException {
        byte[] bytes = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
