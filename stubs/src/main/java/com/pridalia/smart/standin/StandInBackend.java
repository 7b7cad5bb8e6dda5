// Stand-in for the app's REST backend behind ApiService (accounts, app versions, feedback, the API
// call log and the privacy/agreement pages); the real server can't be had. A JDK HttpServer on the
// host:port of Api.AI_BASE_API that keeps its state in memory and answers in the JSON form of the
// beans in com.pridalia.smart.net.bean: {"code", "msg", "data"}, code being the six-digit result
// code CodeUtils reads (200000 success; 201001 invalid parameter, 201004 invalid user, 201005 wrong
// password, 201006 wrong code, 201007 code expired, 203003 user disabled, 203006 email exists).
//   sendMailCode?to=&type=  issues a six-digit code for that email, valid 10 minutes and once; the
//                           "mail" is printed (and mailCode(email) reads it)
//   /user/register_email    {email, password, code}: a new account, nikename = the email's local part
//   /user/login             {email, password}: data = {userId, email, nikename, userAvatarUrl}
//   /user/forget_password   {email, password, code}: sets the new password
//   /user/updateUser        {userId, nikename?, userAvatarUrl?, logOff?}: changes those fields;
//                           logOff true marks the account off, its later logins answer 203003
//   /app-versions/getLastVersion/Android  data = {version, content, url}: the record set by
//                           setLastVersion (until then this app's own version); url serves its file
//   /feedback/addFeedback   {content, contact, userId?}: stored
//   /APICallLog/add         {apiProvider, apiName, requestSource, userId}: appended to apiCallLog()
//   privacy_policy.html, user_agreement.html: plain pages
// Start with StandInBackend.start(): idempotent, so the tests of one JVM (one Robolectric sandbox)
// share one instance and its state; the start class starts it for the README's start command.
package com.pridalia.smart.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridalia.smart.BuildConfig;
import com.pridalia.smart.net.Api;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInBackend {
    public static final int OK = 200000;
    public static final int INVALID_PARAMETER = 201001;
    public static final int INVALID_USER = 201004;
    public static final int WRONG_PASSWORD = 201005;
    public static final int WRONG_CODE = 201006;
    public static final int CODE_EXPIRED = 201007;
    public static final int USER_DISABLED = 203003;
    public static final int EMAIL_EXISTS = 203006;
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final String DOWNLOAD_PATH = "/app-versions/download/Android";

    private static HttpServer server;
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private static final Map<String, String> mailCodes = new HashMap<>();
    private static final Map<String, Long> mailCodeTimes = new HashMap<>();
    private static final List<JsonObject> feedback = new ArrayList<>();
    private static final List<JsonObject> apiCallLog = new ArrayList<>();
    private static int nextUserId = 1;
    private static JsonObject lastVersion = version(BuildConfig.VERSION_NAME, "");
    private static byte[] lastVersionFile = new byte[0];

    private StandInBackend() {
    }

    /** Serves on the host:port of Api.AI_BASE_API (-Dpridalia.api.base); does nothing once started. */
    public static synchronized void start() {
        if (server != null) return;
        URI base = URI.create(Api.AI_BASE_API);
        try {
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort() < 0 ? 80 : base.getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("StandInBackend can't listen on " + base, e);
        }
        server.createContext("/", StandInBackend::handle);
        server.start();
        System.out.println("StandInBackend serving " + base);
    }

    /** The record getLastVersion answers; its url serves file. */
    public static synchronized void setLastVersion(String version, String content, byte[] file) {
        lastVersion = version(version, content);
        lastVersionFile = file.clone();
    }

    /** Accounts by email: userId, email, password, nikename, userAvatarUrl, logOff. */
    public static synchronized Map<String, JsonObject> accounts() {
        Map<String, JsonObject> copy = new LinkedHashMap<>();
        accounts.forEach((email, account) -> copy.put(email, account.deepCopy()));
        return copy;
    }

    /** The code last mailed to email and not yet used, or null. */
    public static synchronized String mailCode(String email) {
        return mailCodes.get(email);
    }

    public static synchronized List<JsonObject> feedback() {
        return copy(feedback);
    }

    public static synchronized List<JsonObject> apiCallLog() {
        return copy(apiCallLog);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (StandInBackend.class) {
            if (path.endsWith("/privacy_policy.html") || path.endsWith("/user_agreement.html")) {
                String title = path.endsWith("/privacy_policy.html") ? "Privacy Policy" : "User Agreement";
                reply = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                        + "<p>Stand-in page of the local backend.</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.equals(DOWNLOAD_PATH)) {
                reply = lastVersionFile;
                type = "application/octet-stream";
            } else {
                JsonObject answer;
                try {
                    answer = answer(path, exchange.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    // a body that isn't JSON, or a field of the wrong JSON type
                    answer = result(INVALID_PARAMETER, null);
                }
                if (answer == null) {
                    status = 404;
                    reply = new byte[0];
                } else {
                    reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static JsonObject answer(String path, String query, String body) {
        if (path.endsWith("/sendMailCode")) return sendMailCode(query);
        if (path.equals("/app-versions/getLastVersion/Android")) return result(OK, lastVersion.deepCopy());
        JsonElement parsed = JsonParser.parseString(body);
        JsonObject request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/user/register_email":
                return register(request);
            case "/user/login":
                return login(request);
            case "/user/forget_password":
                return forgetPassword(request);
            case "/user/updateUser":
                return updateUser(request);
            case "/feedback/addFeedback":
                if (text(request, "content").isEmpty()) return result(INVALID_PARAMETER, null);
                if (request.has("userId") && activeUser(request) == null) return result(INVALID_USER, null);
                feedback.add(request);
                return result(OK, null);
            case "/APICallLog/add":
                if (text(request, "apiProvider").isEmpty() || text(request, "apiName").isEmpty()) {
                    return result(INVALID_PARAMETER, null);
                }
                apiCallLog.add(request);
                return result(OK, null);
            default:
                return null;
        }
    }

    private static JsonObject sendMailCode(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String email = params.getOrDefault("to", "");
        if (!email.contains("@")) return result(INVALID_PARAMETER, null);
        String code = String.format("%06d", random.nextInt(1_000_000));
        mailCodes.put(email, code);
        mailCodeTimes.put(email, System.currentTimeMillis());
        System.out.println("StandInBackend mail to " + email + " (type " + params.get("type") + "): your verification code is " + code);
        return result(OK, null);
    }

    /** OK when code is the one mailed to email within its lifetime; a used code is gone. */
    private static int useMailCode(String email, String code) {
        if (code.isEmpty() || !code.equals(mailCodes.get(email))) return WRONG_CODE;
        mailCodes.remove(email);
        if (System.currentTimeMillis() - mailCodeTimes.remove(email) > CODE_LIFETIME_MS) return CODE_EXPIRED;
        return OK;
    }

    private static JsonObject register(JsonObject request) {
        String email = text(request, "email");
        String password = text(request, "password");
        if (!email.contains("@") || password.isEmpty()) return result(INVALID_PARAMETER, null);
        if (accounts.containsKey(email)) return result(EMAIL_EXISTS, null);
        int code = useMailCode(email, text(request, "code"));
        if (code != OK) return result(code, null);
        JsonObject account = new JsonObject();
        account.addProperty("userId", nextUserId++);
        account.addProperty("email", email);
        account.addProperty("password", password);
        account.addProperty("nikename", email.substring(0, email.indexOf('@')));
        account.addProperty("userAvatarUrl", "");
        account.addProperty("logOff", false);
        accounts.put(email, account);
        return result(OK, null);
    }

    private static JsonObject login(JsonObject request) {
        String email = text(request, "email");
        String password = text(request, "password");
        if (email.isEmpty() || password.isEmpty()) return result(INVALID_PARAMETER, null);
        JsonObject account = accounts.get(email);
        if (account == null) return result(INVALID_USER, null);
        if (account.get("logOff").getAsBoolean()) return result(USER_DISABLED, null);
        if (!password.equals(text(account, "password"))) return result(WRONG_PASSWORD, null);
        JsonObject user = new JsonObject();
        for (String field : new String[]{"userId", "email", "nikename", "userAvatarUrl"}) {
            user.add(field, account.get(field));
        }
        return result(OK, user);
    }

    private static JsonObject forgetPassword(JsonObject request) {
        String email = text(request, "email");
        String password = text(request, "password");
        if (email.isEmpty() || password.isEmpty()) return result(INVALID_PARAMETER, null);
        JsonObject account = accounts.get(email);
        if (account == null) return result(INVALID_USER, null);
        if (account.get("logOff").getAsBoolean()) return result(USER_DISABLED, null);
        int code = useMailCode(email, text(request, "code"));
        if (code != OK) return result(code, null);
        account.addProperty("password", password);
        return result(OK, null);
    }

    private static JsonObject updateUser(JsonObject request) {
        JsonObject account = activeUser(request);
        if (account == null) return result(INVALID_USER, null);
        for (String field : new String[]{"nikename", "userAvatarUrl"}) {
            if (request.has(field)) account.addProperty(field, text(request, field));
        }
        if (request.has("logOff") && request.get("logOff").getAsBoolean()) {
            account.addProperty("logOff", true);
        }
        return result(OK, null);
    }

    /** The account with the request's userId, unless it is unknown or logged off. */
    private static JsonObject activeUser(JsonObject request) {
        if (!request.has("userId")) return null;
        for (JsonObject account : accounts.values()) {
            if (account.get("userId").getAsInt() == request.get("userId").getAsInt()) {
                return account.get("logOff").getAsBoolean() ? null : account;
            }
        }
        return null;
    }

    private static JsonObject version(String version, String content) {
        JsonObject record = new JsonObject();
        record.addProperty("version", version);
        record.addProperty("content", content);
        record.addProperty("url", URI.create(Api.AI_BASE_API).resolve(DOWNLOAD_PATH).toString());
        return record;
    }

    private static JsonObject result(int code, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", code == OK ? "ok" : "error " + code);
        if (data != null) result.add("data", data);
        return result;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>();
        list.forEach(item -> copy.add(item.deepCopy()));
        return copy;
    }
}
