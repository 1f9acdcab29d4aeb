// Stand-in for the Servant back end (the *.servant.example API hosts), which cannot be had here.
// A small HTTP server on 127.0.0.1 (port 0); start() sets the servant.api.base setting that
// HttpUtils reads, so the app's API calls come here instead of the real hosts.
// The app RSA-encrypts every request header with the real server's public key, whose private key
// does not exist here, and AES-encrypts the body with a key derived from that header: this server
// cannot read what the app sends. It answers each endpoint from its own state (one account, a
// random picture code drawn as PNG, random tokens and SMS codes, sign jobs) in plain JSON, which
// GsonRequest accepts as a body without "Value". An endpoint it does not serve answers 404.
package servantstub;

import com.brivator.netclient.network.HttpUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ServantStubServer {

    /** The one account this back end knows. */
    public static final Map<String, String> ACCOUNT = Map.of(
            "UserId", "7A1E0F52-3C4B-4D9E-8F21-6B0C9D5E2A11",
            "UserName", "doctor01",
            "UserNickname", "张医生",
            "MobileNumber", "13800000001",
            "ChannelCode", "SCO100010",
            "UserHeadPic", "",
            "CAUserId", "510100199001010011");

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    public final List<String> signJobIds = new ArrayList<>();
    public volatile String graphicCode;
    public volatile String smsCode;
    /** When set, logins are refused with this message, as the real server refuses a wrong password. */
    public volatile String loginRefusal;
    public final byte[] updatePackage = new byte[64 * 1024];

    private ServantStubServer() throws IOException {
        random.nextBytes(updatePackage);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static ServantStubServer start() throws IOException {
        ServantStubServer stub = new ServantStubServer();
        stub.server.start();
        System.setProperty(HttpUtils.API_BASE_PROPERTY, stub.baseUrl());
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(HttpUtils.API_BASE_PROPERTY);
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        // The body is read and thrown away, so the credentials and codes sent are never checked,
        // where the real server checks them; every login succeeds unless loginRefusal is set.
        ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        if (path.equals("/download/app.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", updatePackage);
            return;
        }
        String action = path.startsWith("/api/") ? path.substring(5) : path;
        Object result;
        switch (action) {
            case "Auth/GetGraphicVerifyCode":
                result = graphicVerifyCode();
                break;
            case "Servant/NamePwdLogin":
            case "Servant/MobileLogin":
                if (loginRefusal != null) {
                    reply(ex, 1, loginRefusal, null);
                    return;
                }
                result = login();
                break;
            case "UsersManager/GetUserByOrgan":
                result = user();
                break;
            case "Auth/GetSMSVerifyCode":
                smsCode = String.format("%06d", random.nextInt(1000000));
                System.out.println("[stub SMS] to " + ACCOUNT.get("MobileNumber") + ": " + smsCode);
                // SMSVerifyCode is always empty and the code goes only to standard output, not as
                // a text message to the phone.
                result = Map.of("SMSVerifyCode", "", "IsSucceed", true);
                break;
            case "Auth/VerifyTokenValid":
                // This passes for every caller once any token has been issued, because the
                // caller's token is never read and tokens are never removed; a real check would
                // judge the caller's own token.
                if (tokens.isEmpty()) {
                    reply(ex, 401, "登录已失效，请重新登录", null);
                    return;
                }
                result = true;
                break;
            case "Servant/SilentLogin":
                result = silentLogin();
                break;
            case "ScsrmyyDoctorCA/GetAuthCode":
                result = Map.of("Code", ACCOUNT.get("CAUserId"), "AuthCode", ACCOUNT.get("CAUserId"));
                break;
            case "ScsrmyyDoctorCA/AddSignJob":
                String jobId = UUID.randomUUID().toString();
                synchronized (signJobIds) {
                    signJobIds.add(jobId);
                }
                result = Map.of("SignDataId", jobId, "QrCode", "");
                break;
            default:
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        reply(ex, 0, "", result);
    }

    private void reply(HttpExchange ex, int code, String msg, Object result) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Code", code);
        body.put("CodeMsg", msg);
        body.put("Result", result);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private Map<String, Object> graphicVerifyCode() throws IOException {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        graphicCode = code.toString();
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(20, 60, 160));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(graphicCode, 8, 29);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Map.of("GraphicVerifyCodeId", UUID.randomUUID().toString(),
                "Base64Code", Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    private String newToken() {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        tokens.add(token);
        return token;
    }

    private Map<String, Object> user() {
        Map<String, Object> user = new LinkedHashMap<>(ACCOUNT);
        user.remove("CAUserId");
        return user;
    }

    private Map<String, Object> employee() {
        return Map.of("UserId", ACCOUNT.get("UserId"), "PeopleName", ACCOUNT.get("UserNickname"),
                "CAUserId", ACCOUNT.get("CAUserId"));
    }

    private Map<String, Object> login() {
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("Token", newToken());
        auth.put("User", user());
        return Map.of("AuthResult", auth, "User", user(), "Employee", employee());
    }

    private Map<String, Object> silentLogin() {
        Map<String, Object> caConfig = Map.of("SCO100010", Map.of("CAServerUrl", baseUrl() + "/coss/",
                "OrganCode", "SCO100010", "CAAppId", "SERVANT_STUB"));
        List<Map<String, String>> items = List.of(
                Map.of("ConfigCode", "NetHis_OrganDoctorCAConfigs", "ConfigValue", gson.toJson(caConfig)),
                Map.of("ConfigCode", "ServantMobileHost", "ConfigValue", "https://servantm.servant.example/"));
        return Map.of("Employee", employee(), "NewToken", newToken(), "TokenIsValid", true, "ConfigItems", items);
    }
}
