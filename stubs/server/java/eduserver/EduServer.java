// Stand-in for the app's own server (the "eduplus" back end): the JSON API on port 7088, the answer pages on
// port 60 and the images/PDFs on port 90, all on 127.0.0.1. Its state is computed from one seed file
// (stubs/server/seed.json) and the requests. Outside services behind it are plain stand-ins: the SMS gateway
// writes each verification code to System.out (and keeps it in State.verifyCodes), and billing (Alipay/WeChat)
// leaves every payment unpaid; only tests call State.markPaid.
// Run alone: java -cp <classes>:fastjson.jar eduserver.EduServer   (-Deduserver.seed=<file> to pick the seed file)
package eduserver;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts three local HTTP servers that share one cached thread pool and one State. Each request is
 * parsed into a Req and then handed to an Api, a Page or the media lookup. The constructor fills
 * the route maps through each API class's register method.
 */
public class EduServer {

    public static final String BIND = "127.0.0.1";
    public static final int API_PORT = 7088;
    public static final int HTML_PORT = 60;
    public static final int IMAGE_PORT = 90;

    /** A JSON API route: returns the whole answer, usually built with {@link #res}. */
    public interface Api {
        JSONObject handle(Req req) throws Exception;
    }

    /** A page route: returns HTML. */
    public interface Page {
        String handle(Req req) throws Exception;
    }

    public final State state;
    final Map<String, Api> apis = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();
    private final HttpServer[] servers = new HttpServer[3];
    private ExecutorService executor;

    EduServer(State state) {
        this.state = state;
        AccountApi.register(this);
        StoreApi.register(this);
        ShelfApi.register(this);
        HomeworkApi.register(this);
        WrongApi.register(this);
    }

    public static EduServer start() throws IOException {
        String seed = System.getProperty("eduserver.seed");
        File file = seed != null ? new File(seed) : new File("stubs/server/seed.json");
        EduServer server = new EduServer(State.load(file));
        server.executor = Executors.newCachedThreadPool();
        server.servers[0] = server.listen(API_PORT, server::serveApi);
        server.servers[1] = server.listen(HTML_PORT, server::servePage);
        server.servers[2] = server.listen(IMAGE_PORT, server::serveMedia);
        System.out.println("[eduserver] listening on " + BIND + ":" + API_PORT + ", " + HTML_PORT + ", " + IMAGE_PORT);
        return server;
    }

    public void stop() {
        for (HttpServer s : servers) {
            if (s != null) {
                s.stop(0);
            }
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private interface Serve {
        void serve(HttpExchange ex, Req req) throws Exception;
    }

    private HttpServer listen(int port, Serve serve) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(BIND, port), 0);
        s.setExecutor(executor);
        s.createContext("/", ex -> {
            try {
                Req req = Req.read(ex);
                // Every port locks the same State, so no two handlers run at once. The route
                // lambdas change shared maps and lists without locks of their own.
                synchronized (state) {
                    serve.serve(ex, req);
                }
            } catch (Exception e) {
                // Any exception, including a failed parse, becomes a 500 whose body is the
                // exception text. The finally block closes the exchange in every case.
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        s.start();
        return s;
    }

    private void serveApi(HttpExchange ex, Req req) throws Exception {
        Api api = apis.get(req.path);
        if (api == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such path " + req.path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject answer = api.handle(req);
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private void servePage(HttpExchange ex, Req req) throws Exception {
        Page page = pages.get(req.path);
        if (page == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such page " + req.path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", page.handle(req).getBytes(StandardCharsets.UTF_8));
    }

    private void serveMedia(HttpExchange ex, Req req) throws Exception {
        byte[] upload = state.uploads.get(req.path);
        if (upload != null) {
            send(ex, 200, "image/png", upload);
        } else if (req.path.startsWith("/pdf/")) {
            JSONObject book = state.book(req.path.substring(5).replace(".pdf", ""));
            send(ex, 200, "application/pdf", Media.pdf(book == null ? 1 : book.getIntValue("pages")));
        } else if (req.path.matches("/(banner|cover|sample)/.+")) {
            send(ex, 200, "image/png", Media.image(req.path));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file " + req.path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The answer as EduResponse reads it. */
    public static JSONObject res(String code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    public static JSONObject ok(Object data) {
        return res("1", "成功", data);
    }

    /** The answer to a token that was not given out or was replaced by a later login. */
    public static JSONObject expired() {
        return res("-1", "登录已过期，请重新登录", null);
    }

    /** One request: path, parameters from the query string, an urlencoded form or a multipart body, and the file parts. */
    public static class Req {
        public String method;
        public String path;
        /** Host name the client used (for the addresses put in answers). */
        public String host;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart parts that carried a file name: part name -> bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String get(String name) {
            String v = params.get(name);
            // A missing parameter and the literal "null" both come back as "", so routes can call
            // equals and isEmpty without null checks.
            return v == null || v.equals("null") ? "" : v;
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            // A trailing port is stripped, so "localhost:7088" gives "localhost".
            r.host = hostHeader == null ? BIND : hostHeader.replaceAll(":\\d+$", "");
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                // From "multipart/form-data; boundary=abc" the regex keeps "abc", and it drops
                // quotes around the value.
                parseMultipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        private static void parseForm(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private static void parseMultipart(byte[] body, String boundary, Req r) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                // A delimiter followed by "--" is the closing one, so the loop ends there.
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int contentStart = headerEnd + 4;
                int contentEnd = next - 2; // CRLF before the delimiter
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                // Only parts that carry a filename go into files. Every other part becomes a text
                // parameter, where a later part with the same name overwrites an earlier one.
                if (headers.contains("filename=")) {
                    r.files.put(name, content);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
