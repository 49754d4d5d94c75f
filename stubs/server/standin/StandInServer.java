// Stand-in for the app's video-config service, used by tests and the start command: it answers
// the VideoConfigApi POSTs on loopback, encrypted the same way as the real service.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    // The two VideoConfigApi paths
    static final List<String> PATHS = Arrays.asList(
            "/api/short/video/shortVideo/config/controlConfig",
            "/api/short/video/shortVideo/user/newUserStatus");

    /** One request as received; body is the decrypted requestData, or null. */
    public static class Received {
        public final String path;
        public final Map<String, List<String>> headers; // case-insensitive keys
        public final String body;

        Received(String path, Map<String, List<String>> headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final String key;
    private final List<Received> received = new CopyOnWriteArrayList<>();

    public StandInServer(int port, String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Snapshot of the requests received so far. */
    public List<Received> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(ex.getRequestHeaders());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String plain = null;
        try {
            if (!PATHS.contains(path)) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "method not allowed");
                return;
            }
            String requestData = null;
            try {
                requestData = JSON.parseObject(text).getString("requestData");
            } catch (Exception ignored) { // not JSON, or empty
            }
            if (requestData == null) {
                send(ex, 400, "text/plain", "body must be JSON with requestData");
                return;
            }
            plain = aes(Cipher.DECRYPT_MODE, requestData);
            JSONObject data = null;
            try {
                data = JSON.parseObject(plain);
            } catch (Exception ignored) { // not a JSON object
            }
            JSONObject reply = new JSONObject(true);
            reply.put("code", data != null ? 0 : 1);
            reply.put("msg", data != null ? "success" : plain == null
                    ? "requestData could not be decrypted" : "decrypted requestData is not a JSON object");
            reply.put("data", data);
            // Base64 has no characters that need escaping inside a JSON string
            send(ex, 200, "application/json", "\"" + aes(Cipher.ENCRYPT_MODE, reply.toJSONString()) + "\"");
        } finally {
            received.add(new Received(path, Collections.unmodifiableMap(headers), plain));
        }
    }

    /** AES/ECB/PKCS5Padding with the key's UTF-8 bytes over Base64 text; null on failure. */
    private String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        String key = args.length > 1 ? args[1] : "YOUR_ENCRYPT_KEY";
        StandInServer server = new StandInServer(port, key);
        server.start();
        System.out.println("StandInServer listening on http://127.0.0.1:" + server.getPort());
    }
}
