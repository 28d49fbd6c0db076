package usercenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the user-center server, a plain sign-in service on the JDK's HTTP server. The app
 * keeps its URLs and reaches this server as its HTTP proxy, so requests arrive with absolute URLs;
 * the "s" query parameter names the call:
 * <ul>
 * <li>index/sInit: the SDK init, answered AES-encrypted.</li>
 * <li>index/vLogin: registers a visitor's username and password, and answers mid and token.</li>
 * <li>index/getUser: checks a username and password, and answers mid and token or an error.</li>
 * <li>index/xcxConfig: the WeChat applet config, answered AES-encrypted.</li>
 * </ul>
 * Any GET serves the file of that name from the folder it is given.
 * Run alone: java stubs/server/UserCenterServer.java PORT [FOLDER]
 */
public class UserCenterServer {
    /** The app's key "YOUR_AES_KEY", padded with zero bytes to 16 (AES/ECB/PKCS5Padding). */
    private static final byte[] AES_KEY = Arrays.copyOf("YOUR_AES_KEY".getBytes(StandardCharsets.UTF_8), 16);

    private final HttpServer server;
    private final File folder;
    /** username to {password, mid} */
    private final Map<String, String[]> users = new ConcurrentHashMap<>();
    private final AtomicInteger nextMid = new AtomicInteger(100001);

    private UserCenterServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static UserCenterServer start(int port, File folder) throws IOException {
        return new UserCenterServer(port, folder);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, new File(args.length > 1 ? args[1] : "."));
        System.out.println("user center listening on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange);
                return;
            }
            String call = param(exchange.getRequestURI().getRawQuery(), "s");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            System.out.println("user center: " + call + " " + body);
            switch (call) {
                case "index/sInit":
                    send(exchange, 200, encrypt("{\"code\":2000,\"codemsg\":\"ok\","
                            + "\"helpdata\":{\"contact\":\"service@uc.vendor.example\"},"
                            + "\"sns_url\":\"http://uc.vendor.example/api.php?s=sns/index\"}"));
                    break;
                case "index/xcxConfig":
                    send(exchange, 200, encrypt("{\"code\":2000,\"codemsg\":\"ok\","
                            + "\"data\":{\"appid\":\"wx0bear000000000\",\"username\":\"gh_bear\"}}"));
                    break;
                case "index/vLogin":
                    sendJson(exchange, register(field(body, "username"), field(body, "pwd")));
                    break;
                case "index/getUser":
                    sendJson(exchange, login(field(body, "username"), field(body, "pwd")));
                    break;
                default:
                    send(exchange, 404, "unknown call".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private String register(String username, String pwd) {
        if (username.isEmpty() || pwd.isEmpty()) {
            return error(4000, "用户名或密码为空");
        }
        String[] user = {pwd, String.valueOf(nextMid.getAndIncrement())};
        if (users.putIfAbsent(username, user) != null) {
            return error(4002, "用户名已存在");
        }
        return success(username, user[1]);
    }

    private String login(String username, String pwd) {
        String[] user = users.get(username);
        if (user == null || !user[0].equals(pwd)) {
            return error(4001, "用户名或密码错误");
        }
        return success(username, user[1]);
    }

    private static String success(String username, String mid) {
        return "{\"code\":2000,\"codemsg\":\"ok\",\"data\":{\"mid\":\"" + mid + "\",\"token\":\""
                + UUID.randomUUID() + "\",\"username\":\"" + username + "\",\"mobile\":\"\","
                + "\"phone_status\":false,\"realname_status\":false}}";
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"codemsg\":\"" + msg + "\"}";
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        System.out.println("user center: GET " + path);
        if (!file.isFile()) {
            send(exchange, 404, "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    /** The string value of a top-level field of a flat JSON object, or "". */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    private static byte[] encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        return bos.toByteArray();
    }
}
