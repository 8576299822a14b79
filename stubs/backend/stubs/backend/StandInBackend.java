package stubs.backend;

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
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: the mobile API that the app reaches at
 * https://api.vpn-service.example/api/v1 (MobileApiClient). A small HTTP server (JDK
 * com.sun.net.httpserver) on 127.0.0.1 that serves every endpoint the client calls under
 * /api/v1, keeps accounts, installs, devices, access and refresh tokens, subscriptions,
 * announcements and their marks, sign-in codes, recovery codes, deletions, managed leases and
 * connection reports in memory, and answers from what it was sent. Access tokens expire (15 min by
 * default, {@link #setAccessTokenTtlMs}), so the refresh path (POST /mobile/auth/refresh) is real.
 *
 * It answers unpaid: a new account has no subscription (status "inactive", no plan, not active),
 * and nothing here makes an account trial or paid; only a test sets one, through
 * {@link #setSubscription}. It has none of the app's keys, so it cannot produce an update manifest or an offline-activation
 * package the app accepts, and the app keeps refusing those, as it must. It does serve the update
 * host's two paths (GET /mobile-updates/direct/manifest.json and .../update.apk, outside /api/v1):
 * a manifest in the app's format signed with the stand-in's own EC P-256 key (made at start-up;
 * {@link #updatePublicKey()}), which the app's embedded key refuses (manifest_signature), and a few
 * bytes standing for the APK, which no app signer signed. It does check
 * what it can: refresh-token binding to the install, device signatures over subscription-link
 * challenges (ECDSA P-256 with the key the device sent), lease tokens and generations.
 *
 * Use: {@code String base = new StandInBackend().start();} gives http://127.0.0.1:PORT/api/v1
 * (port 0: any free port); {@link #startForApp()} also points the app at it through the system
 * property mycoopvpn.api.base. The public methods below the endpoints let a test or the start
 * launcher set and read the state (publish an announcement, expire tokens; a test may change a
 * subscription).
 */
public final class StandInBackend {
    public static final String API_PATH = "/api/v1";
    public static final String API_BASE_PROPERTY = "mycoopvpn.api.base";
    /** The app's update host setting (UpdateManager.UPDATE_BASE_PROPERTY). */
    public static final String UPDATE_BASE_PROPERTY = "mycoopvpn.update.base";
    public static final String UPDATE_PATH = "/mobile-updates/direct";
    /** The package name and version code the trial request hash binds (see the app's TrialActivator). */
    public static final String TRIAL_PACKAGE_NAME = "example.client.app";
    public static final long TRIAL_VERSION_CODE = 2026072583L;

    private static final String CODE_DETAILS = "\u041a\u043e\u0434 \u0434\u0435\u0439\u0441\u0442\u0432\u0443\u0435\u0442 10 \u043c\u0438\u043d\u0443\u0442";
    private static final String CODE_RATE_LIMITED = "\u0421\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u043f\u043e\u0437\u0436\u0435.";
    private static final String BAD_EMAIL = "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0430\u0434\u0440\u0435\u0441 \u043f\u043e\u0447\u0442\u044b.";
    private static final String BAD_EMAIL_CODE = "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430.";
    private static final String BAD_RECOVERY_CODE = "\u041a\u043e\u0434 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d.";
    private static final String BAD_APP_LINK = "\u0421\u0441\u044b\u043b\u043a\u0430 \u0434\u043b\u044f \u0432\u0445\u043e\u0434\u0430 \u0443\u0441\u0442\u0430\u0440\u0435\u043b\u0430. \u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437.";
    private static final String BAD_DELETION_CODE = "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043a\u043e\u0434 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f.";
    private static final String BAD_DELETION = "\u0417\u0430\u043f\u0440\u043e\u0441 \u043d\u0430 \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u0443\u0441\u0442\u0430\u0440\u0435\u043b. \u041d\u0430\u0447\u043d\u0438\u0442\u0435 \u0437\u0430\u043d\u043e\u0432\u043e.";

    // ------------------------------------------------------------------ state

    static final class Subscription {
        boolean active;
        String planCode;
        String label;
        String status;
        String renewsAt;
        boolean vip;
    }

    static final class Account {
        long id;
        String email;
        boolean emailVerified;
        String recoveryCode;
        String subscriptionUrlToken;
        String vlessUuid;
        boolean deleted;
        /** The device that holds the access: the one that started the account, or moved it onto itself. */
        Device activeDevice;
        final Subscription subscription = new Subscription();
    }

    static final class Device {
        long id;
        long userId;
        String installId;
        String fingerprint;
        String name;
        String platform;
        String appVersion;
    }

    static final class Session {
        String token;
        long userId;
        long deviceId;
        long expiresAt;
    }

    static final class RefreshGrant {
        String token;
        long userId;
        long deviceId;
        String installId;
        long expiresAt;
        boolean revoked;
    }

    static final class Notice {
        String id;
        String category;
        String locale;
        String title;
        String body;
        String actionLabel;
        String actionUrl;
        String severity;
        String publishedAt;
        String expiresAt;
        boolean revoked;
    }

    static final class Lease {
        String id;
        long deviceId;
        String holderId;
        long generation;
        String token;
        long issuedAt;
        long expiresAt;
        String room;
        String keyHex;
        String status = "issued";
        long acknowledgedAt;
    }

    static final class LinkChallenge {
        String id;
        String nonce;
        long userId;
        long deviceId;
        String resourceHash;
        String keyId;
        String publicKey;
        String canonical;
        long expiresAt;
        boolean used;
    }

    static final class CodeRequest {
        String id;
        String email;
        String purpose;
        String method;
        String code;
        long createdAt;
    }

    static final class Deletion {
        String token;
        long userId;
        String code;
        boolean codeSent;
    }

    static final class ServerEntry {
        final String id;
        final String name;
        final String host;
        final String country;
        final String protocol;

        ServerEntry(String id, String name, String host, String country, String protocol) {
            this.id = id;
            this.name = name;
            this.host = host;
            this.country = country;
            this.protocol = protocol;
        }
    }

    /** An answer other than 2xx: status, error code, and a message for the user (may be null). */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final String userMessage;
        final Map<String, Object> extra;

        ApiError(int status, String code, String userMessage) {
            this(status, code, userMessage, null);
        }

        ApiError(int status, String code, String userMessage, Map<String, Object> extra) {
            super(code);
            this.status = status;
            this.code = code;
            this.userMessage = userMessage;
            this.extra = extra;
        }
    }

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> installs = new LinkedHashMap<>();
    private final Map<Long, Device> devices = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, RefreshGrant> grants = new LinkedHashMap<>();
    private final Map<String, Notice> notices = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> marks = new LinkedHashMap<>();
    private final Map<Long, Lease> leases = new LinkedHashMap<>();
    private final Map<String, LinkChallenge> linkChallenges = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> trialChallenges = new LinkedHashMap<>();
    private final List<CodeRequest> codeRequests = new ArrayList<>();
    private final Map<String, Deletion> deletions = new LinkedHashMap<>();
    /** Web login codes (the page's hand-back on the app link) to {user id, state, expiry}. */
    private final Map<String, Object[]> appLinkCodes = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<ServerEntry> servers = new ArrayList<>();
    private final List<String> entryHosts = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    /** Told each new account's id (set by tests that pay for an account the app creates itself). */
    private java.util.function.LongConsumer accountCreated;
    private long nextUserId = 1000L;
    private long nextDeviceId = 5000L;
    private long nextLeaseGeneration = 1L;
    private long clockOffsetMs;
    private long accessTokenTtlMs = 15L * 60L * 1000L;
    private long refreshTokenTtlMs = 30L * 24L * 3600L * 1000L;
    private String trialProvider = "play_integrity";
    private boolean trialAvailable = true;
    private boolean automaticTrialEnabled = false;
    private String trialDisabledReason = "automatic_play_trial_disabled";
    private String olcrtcProvider = "jitsi";
    private String olcrtcTransport = "datachannel";
    private boolean healthy = true;

    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private String updateBase;

    /** The stand-in's own manifest signing key (not the app's: the app refuses what it signs). */
    private final KeyPair updateKey;
    /** Payload fields that replace the defaults of {@link #updatePayload()} (a test sets them). */
    private final Map<String, Object> updateOverrides = new LinkedHashMap<>();
    private byte[] updateApk = "stand-in update: not an APK signed by the app's key".getBytes(StandardCharsets.UTF_8);

    public StandInBackend() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            this.updateKey = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        this.servers.add(new ServerEntry("nl-1", "Amsterdam", "nl-1.vpn-service.example", "NL", "vless"));
        this.servers.add(new ServerEntry("de-1", "Frankfurt", "de-1.vpn-service.example", "DE", "vless"));
        this.entryHosts.add("entry-1.vpn-service.example");
        this.entryHosts.add("entry-2.vpn-service.example");
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on 127.0.0.1 at any free port; returns the API base, http://127.0.0.1:PORT/api/v1. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        synchronized (this.lock) {
            if (this.server != null) {
                return this.baseUrl;
            }
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            created.createContext("/", this::handle);
            created.createContext(UPDATE_PATH + "/", this::handleUpdate);
            this.executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "StandInBackend");
                thread.setDaemon(true);
                return thread;
            });
            created.setExecutor(this.executor);
            created.start();
            this.server = created;
            this.updateBase = "http://127.0.0.1:" + created.getAddress().getPort();
            this.baseUrl = this.updateBase + API_PATH;
            return this.baseUrl;
        }
    }

    /**
     * Starts the server and points the app's API base (system property mycoopvpn.api.base) and its
     * update host (mycoopvpn.update.base) at it.
     */
    public static StandInBackend startForApp() throws IOException {
        StandInBackend backend = new StandInBackend();
        System.setProperty(API_BASE_PROPERTY, backend.start());
        System.setProperty(UPDATE_BASE_PROPERTY, backend.updateBase());
        return backend;
    }

    public void stop() {
        synchronized (this.lock) {
            if (this.server != null) {
                this.server.stop(0);
                this.executor.shutdownNow();
                this.server = null;
                String configured = System.getProperty(API_BASE_PROPERTY);
                if (configured != null && configured.equals(this.baseUrl)) {
                    System.clearProperty(API_BASE_PROPERTY);
                }
                String configuredUpdate = System.getProperty(UPDATE_BASE_PROPERTY);
                if (configuredUpdate != null && configuredUpdate.equals(this.updateBase)) {
                    System.clearProperty(UPDATE_BASE_PROPERTY);
                }
            }
        }
    }

    public String baseUrl() {
        return this.baseUrl;
    }

    /** The update host, http://127.0.0.1:PORT (the value of the app's update host setting). */
    public String updateBase() {
        return this.updateBase;
    }

    // ------------------------------------------------------------------ update host

    /** The stand-in's manifest signing key as base64 X.509 SPKI (a test's own key for the app's verifier). */
    public String updatePublicKey() {
        return Base64.getEncoder().encodeToString(this.updateKey.getPublic().getEncoded());
    }

    /** Replaces one field of the manifest payload (versionCode, sha256, sizeBytes, …). */
    public void setUpdateField(String name, Object value) {
        synchronized (this.lock) {
            this.updateOverrides.put(name, value);
        }
    }

    /** The bytes served as the update APK. */
    public void setUpdateApk(byte[] bytes) {
        synchronized (this.lock) {
            this.updateApk = bytes.clone();
        }
    }

    /**
     * The manifest payload: the next version of the app, its APK on this host with its real size
     * and SHA-256, and a certificate digest the stand-in can only make up (no app signer signed
     * the bytes); then the overrides.
     */
    public Map<String, Object> updatePayload() {
        synchronized (this.lock) {
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("apkUrl", this.updateBase + UPDATE_PATH + "/update.apk");
            payload.put("sha256", sha256Hex(this.updateApk));
            payload.put("signingCertificateSha256", sha256Hex("stand-in certificate".getBytes(StandardCharsets.UTF_8)));
            payload.put("versionCode", TRIAL_VERSION_CODE + 1L);
            payload.put("versionName", "0.2.1-standin");
            payload.put("packageName", "online.bravarix.mycoopvpn");
            payload.put("sizeBytes", (long) this.updateApk.length);
            payload.put("minSdk", 26);
            payload.put("critical", false);
            payload.putAll(this.updateOverrides);
            return payload;
        }
    }

    /** The manifest the app fetches: {schema:1, payload:b64url, signature:b64url}, signed with the stand-in's key. */
    public String signedManifest() {
        byte[] payload = JsonText.write(updatePayload()).getBytes(StandardCharsets.UTF_8);
        try {
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(this.updateKey.getPrivate());
            signer.update(payload);
            Base64.Encoder b64url = Base64.getUrlEncoder().withoutPadding();
            return JsonText.write(JsonText.obj("schema", 1, "payload", b64url.encodeToString(payload),
                    "signature", b64url.encodeToString(signer.sign())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handleUpdate(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getRawPath();
        byte[] bytes;
        String type;
        int status = 200;
        if (method.equals("GET") && path.equals(UPDATE_PATH + "/manifest.json")) {
            bytes = signedManifest().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (method.equals("GET") && path.equals(UPDATE_PATH + "/update.apk")) {
            synchronized (this.lock) {
                bytes = this.updateApk.clone();
            }
            type = "application/vnd.android.package-archive";
        } else {
            status = 404;
            bytes = JsonText.write(JsonText.obj("error", "not_found")).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        synchronized (this.lock) {
            this.requestLog.add(method + " " + path + " " + status);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        exchange.close();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status;
        Object answer;
        try {
            String body = readBody(exchange.getRequestBody());
            synchronized (this.lock) {
                answer = route(method, path, query, exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
            status = 200;
        } catch (ApiError error) {
            status = error.status;
            Map<String, Object> map = JsonText.obj("error", error.code, "message", error.userMessage);
            if (error.extra != null) {
                map.putAll(error.extra);
            }
            answer = map;
        } catch (IllegalArgumentException | ClassCastException error) {
            status = 400;
            answer = JsonText.obj("error", "invalid_request", "message", error.getMessage());
        } catch (RuntimeException error) {
            status = 500;
            answer = JsonText.obj("error", "internal_error", "message", String.valueOf(error));
        }
        synchronized (this.lock) {
            this.requestLog.add(method + " " + path + " " + status);
        }
        byte[] bytes = JsonText.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (method.equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private Object route(String method, String path, Map<String, String> query, String authorization, String body) {
        if (path.startsWith("/sub/") && method.equals("GET")) {
            return subscriptionFeed(path.substring(5));
        }
        if (!path.startsWith(API_PATH + "/")) {
            // The root and any other page: the host answers (reachability probes use HEAD /).
            if (path.equals("/")) {
                return JsonText.obj("ok", true);
            }
            throw new ApiError(404, "not_found", null);
        }
        String route = path.substring(API_PATH.length());
        String[] parts = route.split("/");
        // parts[0] is "" (the path starts with '/').
        switch (method + " " + route) {
            case "GET /health":
                if (!this.healthy) {
                    throw new ApiError(503, "unavailable", null);
                }
                return JsonText.obj("ok", true, "server_time_ms", now());
            case "GET /mobile/ping":
                return JsonText.obj("ok", true);
            case "GET /mobile/time":
                return JsonText.obj("server_time_ms", now());
            case "POST /mobile/auth/anonymous":
                return startAnonymous(JsonText.parseObject(body));
            case "POST /mobile/auth/refresh":
                return refresh(JsonText.parseObject(body));
            case "POST /mobile/devices":
                return registerDevice(authorize(authorization), JsonText.parseObject(body));
            case "GET /mobile/account":
                return account(authorize(authorization));
            case "POST /mobile/subscription/challenge":
                return linkChallenge(authorize(authorization), JsonText.parseObject(body));
            case "POST /mobile/subscription/link":
                return link(authorize(authorization), JsonText.parseObject(body));
            case "GET /mobile/announcements":
                return announcements(authorize(authorization), query);
            case "GET /mobile/bootstrap":
                return bootstrap(authorize(authorization));
            case "GET /mobile/servers":
                return serverList(authorize(authorization));
            case "GET /mobile/profiles":
                return profiles(authorize(authorization), query.get("kind"));
            case "POST /mobile/connection-reports":
                return connectionReport(authorize(authorization), JsonText.parseObject(body));
            case "GET /mobile/trial/capability":
                return JsonText.obj("provider", this.trialProvider, "available", this.trialAvailable, "automatic_trial_enabled", this.automaticTrialEnabled, "disabled_reason", this.trialDisabledReason);
            case "POST /mobile/trial/challenge":
                return trialChallenge(JsonText.parseObject(body));
            case "POST /mobile/auth/email/code":
                return emailCode(JsonText.parseObject(body));
            case "POST /mobile/auth/email/verify":
                return verifyEmailCode(authorization == null ? null : authorize(authorization), JsonText.parseObject(body));
            case "POST /mobile/auth/app-link":
                return appLink(authorization == null ? null : authorize(authorization), JsonText.parseObject(body));
            case "POST /mobile/account/recovery":
                return recovery(authorization == null ? null : authorize(authorization), JsonText.parseObject(body));
            case "POST /mobile/account/recovery-code":
                return issueRecoveryCode(authorize(authorization));
            case "POST /mobile/account/deletion":
                return startDeletion(authorize(authorization));
            case "POST /mobile/account/deletion/confirm":
                return confirmDeletion(authorize(authorization), JsonText.parseObject(body));
            default:
                break;
        }
        if (method.equals("POST") && parts.length == 5 && parts[1].equals("mobile") && parts[2].equals("announcements") && parts[4].equals("marks")) {
            return mark(authorize(authorization), decode(parts[3]), JsonText.parseObject(body));
        }
        if (method.equals("POST") && parts.length == 5 && parts[1].equals("mobile") && parts[2].equals("leases") && parts[4].equals("ack")) {
            return ackLease(authorize(authorization), decode(parts[3]), JsonText.parseObject(body));
        }
        throw new ApiError(404, "not_found", null);
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment, StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ helpers

    private long now() {
        return System.currentTimeMillis() + this.clockOffsetMs;
    }

    private String randomToken(String prefix, int bytes) {
        byte[] data = new byte[bytes];
        this.random.nextBytes(data);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        this.random.nextBytes(data);
        return hex(data);
    }

    private String randomDigits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append((char) ('0' + this.random.nextInt(10)));
        }
        return builder.toString();
    }

    private static String hex(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    private static String sha256Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String required(Map<String, Object> body, String key) {
        String value = JsonText.str(body, key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, "invalid_request", "missing " + key);
        }
        return value.trim();
    }

    /** The session behind "Authorization: Bearer <token>"; 401 when missing, unknown or expired. */
    private Session authorize(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new ApiError(401, "unauthorized", null);
        }
        Session session = this.sessions.get(authorization.substring(7).trim());
        if (session == null) {
            throw new ApiError(401, "invalid_token", null);
        }
        if (session.expiresAt <= now()) {
            throw new ApiError(401, "token_expired", null);
        }
        Account account = this.accounts.get(session.userId);
        if (account == null || account.deleted) {
            throw new ApiError(401, "account_deleted", null);
        }
        return session;
    }

    private Map<String, Object> issueTokens(long userId, long deviceId, String installId) {
        Session session = new Session();
        session.token = randomToken("at_", 32);
        session.userId = userId;
        session.deviceId = deviceId;
        session.expiresAt = now() + this.accessTokenTtlMs;
        this.sessions.put(session.token, session);
        RefreshGrant grant = new RefreshGrant();
        grant.token = randomToken("rt_", 40);
        grant.userId = userId;
        grant.deviceId = deviceId;
        grant.installId = installId;
        grant.expiresAt = now() + this.refreshTokenTtlMs;
        this.grants.put(grant.token, grant);
        return JsonText.obj("access_token", session.token, "refresh_token", grant.token, "expires_in", this.accessTokenTtlMs / 1000L);
    }

    private void revokeTokensOf(long userId, long deviceId) {
        this.sessions.values().removeIf(session -> session.userId == userId && (deviceId < 0 || session.deviceId == deviceId));
        for (RefreshGrant grant : this.grants.values()) {
            if (grant.userId == userId && (deviceId < 0 || grant.deviceId == deviceId)) {
                grant.revoked = true;
            }
        }
    }

    /** The subscription as of now: past renews_at it has ended (expired_trial / expired_paid). */
    private Map<String, Object> subscriptionJson(Account account) {
        Subscription subscription = account.subscription;
        boolean active = subscription.active;
        String status = subscription.status;
        if (active && !subscription.vip && subscription.renewsAt != null && Instant.parse(subscription.renewsAt).toEpochMilli() <= now()) {
            active = false;
            status = "trial".equalsIgnoreCase(subscription.planCode) ? "expired_trial" : "expired_paid";
        }
        return JsonText.obj("active", active, "plan_code", subscription.planCode, "label", subscription.label, "status", status, "renews_at", subscription.renewsAt, "is_vip", subscription.vip);
    }

    private String subscriptionUrl(Account account) {
        return this.baseUrl.substring(0, this.baseUrl.length() - API_PATH.length()) + "/sub/" + account.subscriptionUrlToken;
    }

    private Device device(ActivationBody body, long userId) {
        for (Device device : this.devices.values()) {
            if (device.userId == userId && device.installId.equals(body.installId)) {
                device.fingerprint = body.fingerprint;
                device.name = body.name;
                device.appVersion = body.appVersion;
                return device;
            }
        }
        Device device = new Device();
        device.id = this.nextDeviceId++;
        device.userId = userId;
        device.installId = body.installId;
        device.fingerprint = body.fingerprint;
        device.name = body.name;
        device.platform = body.platform;
        device.appVersion = body.appVersion;
        this.devices.put(device.id, device);
        return device;
    }

    static final class ActivationBody {
        final String installId;
        final String fingerprint;
        final String name;
        final String platform;
        final String appVersion;

        ActivationBody(Map<String, Object> body) {
            this.installId = required(body, "install_id");
            String fingerprint = JsonText.str(body, "device_fingerprint");
            this.fingerprint = fingerprint == null ? "" : fingerprint;
            String name = JsonText.str(body, "device_name");
            this.name = name == null || name.trim().isEmpty() ? "Android" : name.trim();
            String platform = JsonText.str(body, "platform_type");
            this.platform = platform == null || platform.trim().isEmpty() ? "android" : platform.trim();
            this.appVersion = JsonText.str(body, "app_version");
        }
    }

    // ------------------------------------------------------------------ auth and account

    private Object startAnonymous(Map<String, Object> body) {
        ActivationBody activation = new ActivationBody(body);
        Long existing = this.installs.get(activation.installId);
        Account account = existing == null ? null : this.accounts.get(existing);
        boolean created = account == null || account.deleted;
        if (created) {
            account = new Account();
            account.id = this.nextUserId++;
            account.recoveryCode = newRecoveryCode();
            account.subscriptionUrlToken = randomToken("", 24);
            account.vlessUuid = UUID.randomUUID().toString();
            // A new account has no access: the stand-in grants no trial and no plan (tests set one).
            account.subscription.status = "inactive";
            this.accounts.put(account.id, account);
            this.installs.put(activation.installId, account.id);
            if (this.accountCreated != null) {
                this.accountCreated.accept(account.id);
            }
        }
        Device device = device(activation, account.id);
        if (account.activeDevice == null || account.activeDevice.installId.equals(device.installId)) {
            account.activeDevice = device;
        }
        Map<String, Object> answer = issueTokens(account.id, device.id, activation.installId);
        Map<String, Object> subscription = subscriptionJson(account);
        boolean trial = "trial".equalsIgnoreCase(account.subscription.planCode);
        answer.put("user_id", account.id);
        answer.put("device_id", String.valueOf(device.id));
        answer.put("device_name", device.name);
        answer.put("platform_type", device.platform);
        answer.put("subscription_status", subscription.get("status"));
        answer.put("trial_end", trial ? account.subscription.renewsAt : null);
        answer.put("paid_until", trial ? null : account.subscription.renewsAt);
        answer.put("subscription_url", subscriptionUrl(account));
        answer.put("created", created);
        return answer;
    }

    private Object refresh(Map<String, Object> body) {
        String token = required(body, "refresh_token");
        String installId = JsonText.str(body, "install_id");
        RefreshGrant grant = this.grants.get(token);
        if (grant == null || grant.revoked) {
            throw new ApiError(401, "refresh_token_rejected", null);
        }
        // A refresh token works only for the install it was issued to.
        if (installId == null || !installId.equals(grant.installId)) {
            throw new ApiError(401, "refresh_token_rejected", null);
        }
        if (grant.expiresAt <= now()) {
            throw new ApiError(401, "refresh_token_expired", null);
        }
        Account account = this.accounts.get(grant.userId);
        if (account == null || account.deleted) {
            throw new ApiError(401, "refresh_token_rejected", null);
        }
        // Rotation: the old refresh token is spent.
        grant.revoked = true;
        return issueTokens(grant.userId, grant.deviceId, grant.installId);
    }

    private Object registerDevice(Session session, Map<String, Object> body) {
        Device device = device(new ActivationBody(body), session.userId);
        session.deviceId = device.id;
        // The access moves onto the registered device.
        this.accounts.get(session.userId).activeDevice = device;
        return JsonText.obj("device_id", String.valueOf(device.id), "registered", true);
    }

    private Object account(Session session) {
        Account account = this.accounts.get(session.userId);
        // An account brought onto this install (recovery code, e-mail, web login) whose access
        // another install holds: device_id names that device until this one moves the access here.
        Device device = this.devices.get(session.deviceId);
        Device active = account.activeDevice;
        boolean elsewhere = active != null && device != null && !active.installId.equals(device.installId);
        return JsonText.obj("user_id", account.id, "device_id", String.valueOf(elsewhere ? active.id : session.deviceId), "email", account.email, "email_verified", account.emailVerified, "subscription", subscriptionJson(account), "server_time_ms", now(),
                "device_bound_elsewhere", elsewhere, "active_device_name", elsewhere ? active.name : null);
    }

    private String newRecoveryCode() {
        String digits = randomDigits(12);
        return digits.substring(0, 4) + "-" + digits.substring(4, 8) + "-" + digits.substring(8);
    }

    private Object recovery(Session session, Map<String, Object> body) {
        String code = required(body, "code").replace("-", "").replace(" ", "");
        boolean force = JsonText.bool(body, "force");
        Account target = null;
        for (Account account : this.accounts.values()) {
            if (!account.deleted && account.recoveryCode.replace("-", "").equals(code)) {
                target = account;
            }
        }
        if (target == null) {
            throw new ApiError(404, "recovery_code_invalid", BAD_RECOVERY_CODE);
        }
        if (session != null && target.id == session.userId && !force) {
            throw new ApiError(409, "already_linked", null);
        }
        // A recovery code works once; the account gets a new one.
        target.recoveryCode = newRecoveryCode();
        return moveDevice(session, body, target);
    }

    /**
     * The calling device moves onto target (a recovery code, a web login): the session's device,
     * whose tokens on its old account end, or without a session the device in body (as an account
     * start names it), which joins target without an account of its own.
     */
    private Map<String, Object> moveDevice(Session session, Map<String, Object> body, Account target) {
        Device device;
        if (session == null) {
            ActivationBody activation = new ActivationBody(body);
            device = device(activation, target.id);
            this.installs.put(activation.installId, target.id);
        } else {
            device = this.devices.get(session.deviceId);
            if (target.id != session.userId) {
                revokeTokensOf(session.userId, session.deviceId);
            }
            if (device != null) {
                device.userId = target.id;
                this.installs.put(device.installId, target.id);
            }
        }
        long deviceId = session == null ? device.id : session.deviceId;
        Map<String, Object> answer = issueTokens(target.id, deviceId, device == null ? null : device.installId);
        answer.put("user_id", target.id);
        answer.put("device_id", String.valueOf(deviceId));
        answer.put("subscription_status", subscriptionJson(target).get("status"));
        return answer;
    }

    /** A new recovery code for the session's account, shown once: the previous one stops working. */
    private Object issueRecoveryCode(Session session) {
        Account account = this.accounts.get(session.userId);
        account.recoveryCode = newRecoveryCode();
        return JsonText.obj("recovery_code", account.recoveryCode);
    }

    /**
     * The web login's exchange: the code must be one the login page issued, unused, unexpired and
     * for the same state; it works once. The calling device then moves onto the account that
     * signed in on the page (as with a recovery code).
     */
    private Object appLink(Session session, Map<String, Object> body) {
        String code = required(body, "code");
        String state = required(body, "state");
        Object[] grant = this.appLinkCodes.remove(code);
        if (grant == null || !state.equals(grant[1]) || now() > (Long) grant[2]) {
            throw new ApiError(400, "app_link_invalid", BAD_APP_LINK);
        }
        Account target = this.accounts.get((Long) grant[0]);
        if (target == null || target.deleted) {
            throw new ApiError(400, "app_link_invalid", BAD_APP_LINK);
        }
        return moveDevice(session, body, target);
    }

    private Object emailCode(Map<String, Object> body) {
        String email = JsonText.str(body, "email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "invalid_email", BAD_EMAIL);
        }
        email = email.trim().toLowerCase(Locale.ROOT);
        String method = JsonText.str(body, "method");
        if (method != null && !method.equalsIgnoreCase("email")) {
            throw new ApiError(400, "unsupported_method", null);
        }
        int recent = 0;
        for (CodeRequest request : this.codeRequests) {
            if (request.email.equals(email) && request.createdAt > now() - 10L * 60L * 1000L) {
                recent++;
            }
        }
        if (recent >= 3) {
            throw new ApiError(429, "rate_limited", CODE_RATE_LIMITED);
        }
        CodeRequest request = new CodeRequest();
        request.id = randomToken("cr_", 12);
        request.email = email;
        request.purpose = JsonText.str(body, "purpose");
        request.method = method == null ? "email" : method;
        request.code = randomDigits(6);
        request.createdAt = now();
        this.codeRequests.add(request);
        int at = email.indexOf('@');
        String masked = email.charAt(0) + "***" + email.substring(at);
        return JsonText.obj("request_id", request.id, "target", masked, "details", CODE_DETAILS);
    }

    /**
     * The e-mailed code for email (the last one asked within 10 minutes, good once): an account
     * that already has this confirmed address gets this device (a restore, like a recovery code;
     * without a session the device in body joins it); otherwise the caller's account (without a
     * session, one started for the device in body) gets the address, confirmed. A wrong code is refused.
     */
    private Object verifyEmailCode(Session session, Map<String, Object> body) {
        String email = required(body, "email").trim().toLowerCase(Locale.ROOT);
        String code = required(body, "code").trim();
        CodeRequest request = null;
        for (CodeRequest candidate : this.codeRequests) {
            if (candidate.email.equals(email) && candidate.createdAt > now() - 10L * 60L * 1000L) {
                request = candidate;
            }
        }
        if (request == null || !request.code.equals(code)) {
            throw new ApiError(400, "email_code_invalid", BAD_EMAIL_CODE);
        }
        this.codeRequests.remove(request);
        Account owner = null;
        for (Account account : this.accounts.values()) {
            if (!account.deleted && account.emailVerified && email.equals(account.email) && (session == null || account.id != session.userId)) {
                owner = account;
            }
        }
        if (session == null) {
            if (owner != null) {
                return moveDevice(null, body, owner);
            }
            session = this.sessions.get(((Map<?, ?>) startAnonymous(body)).get("access_token"));
        }
        Device device = this.devices.get(session.deviceId);
        String installId = device == null ? null : device.installId;
        long userId = session.userId;
        if (owner != null) {
            revokeTokensOf(session.userId, session.deviceId);
            if (device != null) {
                device.userId = owner.id;
                this.installs.put(device.installId, owner.id);
            }
            userId = owner.id;
        } else {
            Account account = this.accounts.get(session.userId);
            account.email = email;
            account.emailVerified = true;
        }
        Map<String, Object> answer = issueTokens(userId, session.deviceId, installId);
        answer.put("user_id", userId);
        answer.put("device_id", String.valueOf(session.deviceId));
        answer.put("subscription_status", subscriptionJson(this.accounts.get(userId)).get("status"));
        answer.put("restored", owner != null);
        return answer;
    }

    private Object startDeletion(Session session) {
        Account account = this.accounts.get(session.userId);
        Deletion deletion = new Deletion();
        deletion.token = randomToken("del_", 18);
        deletion.userId = account.id;
        // A code goes out only to a confirmed address; an anonymous account confirms without one.
        deletion.codeSent = account.email != null && account.emailVerified;
        deletion.code = deletion.codeSent ? randomDigits(6) : null;
        this.deletions.put(deletion.token, deletion);
        return JsonText.obj("account_id", String.valueOf(account.id), "deletion_token", deletion.token, "code_sent", deletion.codeSent);
    }

    private Object confirmDeletion(Session session, Map<String, Object> body) {
        String accountId = required(body, "account_id");
        Deletion deletion = this.deletions.get(required(body, "deletion_token"));
        if (deletion == null || deletion.userId != session.userId || !accountId.equals(String.valueOf(deletion.userId))) {
            throw new ApiError(400, "deletion_invalid", BAD_DELETION);
        }
        if (deletion.codeSent && !deletion.code.equals(JsonText.str(body, "code"))) {
            throw new ApiError(400, "deletion_code_invalid", BAD_DELETION_CODE);
        }
        this.deletions.remove(deletion.token);
        Account account = this.accounts.get(deletion.userId);
        account.deleted = true;
        revokeTokensOf(account.id, -1);
        return JsonText.obj("deleted", true);
    }

    // ------------------------------------------------------------------ subscription link

    private Object linkChallenge(Session session, Map<String, Object> body) {
        String publicKey = JsonText.str(body, "device_public_key");
        if (publicKey == null || publicKey.trim().isEmpty()) {
            throw new ApiError(400, "device_key_missing", null);
        }
        decodeEcKey(publicKey);
        LinkChallenge challenge = new LinkChallenge();
        challenge.id = randomToken("ch_", 12);
        challenge.nonce = randomToken("", 24);
        challenge.userId = session.userId;
        challenge.deviceId = session.deviceId;
        challenge.resourceHash = sha256Hex(("subscription:" + session.userId).getBytes(StandardCharsets.UTF_8));
        challenge.publicKey = publicKey;
        challenge.keyId = sha256Hex(Base64.getUrlDecoder().decode(publicKey)).substring(0, 16);
        challenge.canonical = "mycoopvpn-subscription-link\n" + challenge.id + "\n" + challenge.nonce + "\n" + challenge.deviceId + "\n" + challenge.resourceHash;
        challenge.expiresAt = now() + 300_000L;
        this.linkChallenges.put(challenge.id, challenge);
        return JsonText.obj("challenge_id", challenge.id, "nonce", challenge.nonce, "device_id", challenge.deviceId, "resource_hash", challenge.resourceHash, "key_id", challenge.keyId, "public_key_spki_b64", challenge.publicKey, "algorithm", "SHA256withECDSA", "canonical", challenge.canonical, "expires_in", 300);
    }

    private static PublicKey decodeEcKey(String spkiB64url) {
        try {
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getUrlDecoder().decode(spkiB64url.replace('+', '-').replace('/', '_').replace("=", ""))));
        } catch (Exception e) {
            throw new ApiError(400, "device_key_invalid", null);
        }
    }

    private Object link(Session session, Map<String, Object> body) {
        LinkChallenge challenge = this.linkChallenges.get(required(body, "challenge_id"));
        if (challenge == null || challenge.used || challenge.userId != session.userId || challenge.deviceId != session.deviceId) {
            throw new ApiError(400, "challenge_invalid", null);
        }
        if (challenge.expiresAt <= now()) {
            throw new ApiError(400, "challenge_expired", null);
        }
        if (!challenge.nonce.equals(JsonText.str(body, "nonce"))) {
            throw new ApiError(400, "challenge_invalid", null);
        }
        boolean verified;
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(decodeEcKey(challenge.publicKey));
            signature.update(challenge.canonical.getBytes(StandardCharsets.UTF_8));
            verified = signature.verify(Base64.getUrlDecoder().decode(required(body, "signature").replace("=", "")));
        } catch (ApiError error) {
            throw error;
        } catch (Exception e) {
            verified = false;
        }
        if (!verified) {
            throw new ApiError(403, "signature_invalid", null);
        }
        challenge.used = true;
        Account account = this.accounts.get(session.userId);
        return JsonText.obj("ok", true, "subscription_url", "https://account-portal.example/app/account/#handoff=" + randomToken("", 24), "expires_in", 600);
    }

    private Object subscriptionFeed(String token) {
        for (Account account : this.accounts.values()) {
            if (!account.deleted && account.subscriptionUrlToken.equals(token)) {
                return JsonText.obj("user_id", account.id, "subscription", subscriptionJson(account));
            }
        }
        throw new ApiError(404, "not_found", null);
    }

    // ------------------------------------------------------------------ announcements

    private Object announcements(Session session, Map<String, String> query) {
        String category = query.get("category");
        String locale = query.get("locale");
        int limit = 50;
        try {
            limit = Math.max(0, Math.min(100, Integer.parseInt(query.getOrDefault("limit", "50"))));
        } catch (NumberFormatException ignored) {
            // The default limit applies.
        }
        long now = now();
        List<Object> items = new ArrayList<>();
        List<Object> revoked = new ArrayList<>();
        for (Notice notice : this.notices.values()) {
            if (notice.revoked) {
                revoked.add(notice.id);
                continue;
            }
            boolean categoryMatches = category == null || category.isEmpty() || category.equals("all") || category.equals(notice.category);
            boolean localeMatches = notice.locale == null || locale == null || locale.toLowerCase(Locale.ROOT).startsWith(notice.locale.toLowerCase(Locale.ROOT));
            boolean live = Instant.parse(notice.publishedAt).toEpochMilli() <= now && now < Instant.parse(notice.expiresAt).toEpochMilli();
            Map<String, Object> mark = this.marks.get(session.userId + "/" + notice.id);
            boolean dismissed = mark != null && "dismissed".equals(mark.get("mark"));
            if (categoryMatches && localeMatches && live && !dismissed && items.size() < limit) {
                items.add(JsonText.obj("id", notice.id, "title", notice.title, "body", notice.body, "action_label", notice.actionLabel, "action_url", notice.actionUrl, "severity", notice.severity, "published_at", notice.publishedAt, "expires_at", notice.expiresAt));
            }
        }
        return JsonText.obj("announcements", items, "revoked_ids", revoked);
    }

    private Object mark(Session session, String id, Map<String, Object> body) {
        Notice notice = this.notices.get(id);
        if (notice == null) {
            throw new ApiError(404, "announcement_not_found", null);
        }
        String mark = required(body, "mark");
        if (!mark.equals("seen") && !mark.equals("dismissed") && !mark.equals("opened")) {
            throw new ApiError(400, "invalid_mark", null);
        }
        String key = session.userId + "/" + id;
        String requestToken = JsonText.str(body, "request_token");
        Map<String, Object> previous = this.marks.get(key);
        if (previous != null && requestToken != null && requestToken.equals(previous.get("request_token"))) {
            return JsonText.obj("ok", true, "id", id, "mark", previous.get("mark"), "duplicate", true);
        }
        // A later mark only moves forward: seen < opened < dismissed.
        if (previous == null || rank(mark) >= rank((String) previous.get("mark"))) {
            this.marks.put(key, JsonText.obj("mark", mark, "request_token", requestToken, "at", now()));
        }
        return JsonText.obj("ok", true, "id", id, "mark", this.marks.get(key).get("mark"));
    }

    private static int rank(String mark) {
        return mark.equals("seen") ? 0 : mark.equals("opened") ? 1 : 2;
    }

    // ------------------------------------------------------------------ VPN

    private boolean subscriptionActive(long userId) {
        return Boolean.TRUE.equals(subscriptionJson(this.accounts.get(userId)).get("active"));
    }

    private Object bootstrap(Session session) {
        boolean active = subscriptionActive(session.userId);
        List<Object> hosts = new ArrayList<>();
        for (int i = 0; i < this.entryHosts.size(); i++) {
            hosts.add(JsonText.obj("host", this.entryHosts.get(i), "priority", i));
        }
        Object device = this.devices.containsKey(session.deviceId) ? JsonText.obj("id", String.valueOf(session.deviceId)) : null;
        return JsonText.obj("device", device, "status", JsonText.obj("active", active, "status", subscriptionJson(this.accounts.get(session.userId)).get("status")), "servers", active ? hosts : Collections.emptyList());
    }

    private Object serverList(Session session) {
        List<Object> list = new ArrayList<>();
        for (ServerEntry server : this.servers) {
            list.add(JsonText.obj("id", server.id, "name", server.name, "host", server.host, "country", server.country, "protocol", server.protocol));
        }
        return JsonText.obj("servers", list);
    }

    /** The device's lease, renewed once it has expired (a new generation, token, room and key). */
    private Lease leaseFor(long deviceId) {
        Lease lease = this.leases.get(deviceId);
        long now = now();
        if (lease == null || lease.expiresAt <= now) {
            lease = new Lease();
            lease.id = randomToken("lease_", 12);
            lease.deviceId = deviceId;
            lease.holderId = "device-" + deviceId;
            lease.generation = this.nextLeaseGeneration++;
            lease.token = randomToken("", 36);
            lease.issuedAt = now;
            lease.expiresAt = now + 6L * 3600L * 1000L;
            lease.room = "room-" + deviceId + "-" + lease.generation;
            lease.keyHex = randomHex(32);
            this.leases.put(deviceId, lease);
        }
        return lease;
    }

    private Object profiles(Session session, String kind) {
        if (!subscriptionActive(session.userId)) {
            throw new ApiError(403, "subscription_inactive", null);
        }
        Account account = this.accounts.get(session.userId);
        List<Object> list = new ArrayList<>();
        if (kind == null || kind.equals("olcrtc")) {
            Lease lease = leaseFor(session.deviceId);
            String outbound = "olcrtc://" + this.olcrtcProvider + "?" + this.olcrtcTransport + "<vp8-fps=30&vp8-batch=32>@" + lease.room + "#" + lease.keyHex + "$whitelist-" + session.deviceId;
            list.add(JsonText.obj("id", "olcrtc-" + session.deviceId, "kind", "olcrtc", "name", "Whitelist", "outbound", outbound,
                    "lease", JsonText.obj("lease_id", lease.id, "holder_id", lease.holderId, "generation", lease.generation, "lease_token", lease.token, "expires_at_epoch_ms", lease.expiresAt, "server_time_epoch_ms", now(), "ack_required", true)));
        }
        if (kind == null || kind.equals("xray")) {
            for (ServerEntry server : this.servers) {
                Map<String, Object> config = JsonText.obj(
                        "log", JsonText.obj("loglevel", "warning"),
                        "outbounds", Collections.singletonList(JsonText.obj(
                                "tag", "proxy",
                                "protocol", "vless",
                                "settings", JsonText.obj("vnext", Collections.singletonList(JsonText.obj("address", server.host, "port", 443, "users", Collections.singletonList(JsonText.obj("id", account.vlessUuid, "encryption", "none"))))),
                                "streamSettings", JsonText.obj("network", "tcp", "security", "tls", "tlsSettings", JsonText.obj("serverName", server.host)))));
                list.add(JsonText.obj("id", "xray-" + server.id, "kind", "xray", "name", server.name, "outbound", JsonText.write(config), "lease", null));
            }
        }
        return JsonText.obj("device_id", String.valueOf(session.deviceId), "profiles", list);
    }

    private Object ackLease(Session session, String leaseId, Map<String, Object> body) {
        Lease lease = this.leases.get(session.deviceId);
        if (lease == null || !lease.id.equals(leaseId)) {
            throw new ApiError(404, "lease_not_found", null);
        }
        if (!lease.token.equals(JsonText.str(body, "lease_token"))) {
            throw new ApiError(403, "lease_token_mismatch", null);
        }
        Long generation = JsonText.longValue(body, "generation");
        String status;
        if (lease.expiresAt <= now()) {
            status = "expired";
        } else if (generation == null || generation != lease.generation) {
            status = "superseded";
        } else {
            status = "acknowledged";
            if (lease.acknowledgedAt == 0L) {
                lease.acknowledgedAt = now();
            }
            lease.status = status;
        }
        return JsonText.obj("lease_id", lease.id, "status", status, "acknowledged_at", status.equals("acknowledged") ? lease.acknowledgedAt : 0L);
    }

    private Object connectionReport(Session session, Map<String, Object> body) {
        String tunnel = required(body, "tunnel");
        if (!tunnel.equals("olcrtc_whitelist") && !tunnel.equals("xray")) {
            throw new ApiError(400, "invalid_tunnel", null);
        }
        Long started = JsonText.longValue(body, "started_at_ms");
        Long ended = JsonText.longValue(body, "ended_at_ms");
        Long count = JsonText.longValue(body, "server_count");
        if (started == null || ended == null || ended < started || count == null || count < 0) {
            throw new ApiError(400, "invalid_request", null);
        }
        Map<String, Object> report = new LinkedHashMap<>(body);
        report.put("user_id", session.userId);
        report.put("device_id", String.valueOf(session.deviceId));
        report.put("id", "rep_" + (this.reports.size() + 1));
        this.reports.add(report);
        return JsonText.obj("ok", true, "id", report.get("id"));
    }

    // ------------------------------------------------------------------ trial

    private Object trialChallenge(Map<String, Object> body) {
        String installId = required(body, "install_id");
        String devicePublicKey = required(body, "device_public_key");
        byte[] spki;
        try {
            spki = Base64.getUrlDecoder().decode(devicePublicKey.replace("=", ""));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "device_key_invalid", null, JsonText.obj("retryable", false));
        }
        int recent = 0;
        for (Map<String, Object> challenge : this.trialChallenges.values()) {
            if (installId.equals(challenge.get("install_id")) && (Long) challenge.get("at") > now() - 60_000L) {
                recent++;
            }
        }
        if (recent >= 5) {
            throw new ApiError(429, "rate_limited", null, JsonText.obj("retryable", true));
        }
        String challengeId = randomToken("tc_", 12);
        String keyHash = sha256Hex(spki);
        String nonce = randomToken("", 24);
        String bound = "{\"challenge_id\":\"" + challengeId + "\",\"device_key_hash\":\"" + keyHash + "\",\"distribution_channel\":\"play\",\"install_id\":\"" + installId
                + "\",\"operation\":\"trial_start\",\"package_name\":\"" + TRIAL_PACKAGE_NAME + "\",\"server_nonce\":\"" + nonce + "\",\"version_code\":" + TRIAL_VERSION_CODE + "}";
        String requestHash = sha256Hex(bound.getBytes(StandardCharsets.UTF_8));
        this.trialChallenges.put(challengeId, JsonText.obj("install_id", installId, "at", now(), "request_hash", requestHash));
        return JsonText.obj("challenge_id", challengeId, "device_key_hash", keyHash, "server_nonce", nonce, "request_hash", requestHash);
    }

    // ------------------------------------------------------------------ control (tests, launcher)

    /** Publishes (or replaces) an announcement; times are ISO-8601 instants. */
    public void publishAnnouncement(String id, String category, String locale, String title, String body, String actionLabel, String actionUrl, String severity, String publishedAt, String expiresAt) {
        Notice notice = new Notice();
        notice.id = id;
        notice.category = category;
        notice.locale = locale;
        notice.title = title;
        notice.body = body;
        notice.actionLabel = actionLabel;
        notice.actionUrl = actionUrl;
        notice.severity = severity;
        notice.publishedAt = publishedAt;
        notice.expiresAt = expiresAt;
        synchronized (this.lock) {
            this.notices.put(id, notice);
        }
    }

    /** Withdraws an announcement: it leaves the list and appears in revoked_ids. */
    public void revokeAnnouncement(String id) {
        synchronized (this.lock) {
            Notice notice = this.notices.get(id);
            if (notice != null) {
                notice.revoked = true;
            }
        }
    }

    /** The mark the account left on an announcement (seen, opened, dismissed), or null. */
    public String markOf(long userId, String announcementId) {
        synchronized (this.lock) {
            Map<String, Object> mark = this.marks.get(userId + "/" + announcementId);
            return mark == null ? null : (String) mark.get("mark");
        }
    }

    /** Sets an account's subscription (renewsAt an ISO-8601 instant or null); only tests call it. */
    public void setSubscription(long userId, boolean active, String planCode, String label, String status, String renewsAt, boolean vip) {
        synchronized (this.lock) {
            Subscription subscription = this.accounts.get(userId).subscription;
            subscription.active = active;
            subscription.planCode = planCode;
            subscription.label = label;
            subscription.status = status;
            subscription.renewsAt = renewsAt;
            subscription.vip = vip;
        }
    }

    /** Tells listener each account created from now on, before its creation is answered; only tests call it. */
    public void onAccountCreated(java.util.function.LongConsumer listener) {
        synchronized (this.lock) {
            this.accountCreated = listener;
        }
    }

    /** The install that holds the account's access, or null. */
    public String activeInstallOf(long userId) {
        synchronized (this.lock) {
            Device active = this.accounts.get(userId).activeDevice;
            return active == null ? null : active.installId;
        }
    }

    /** The account an install started, or null. */
    public Long accountOfInstall(String installId) {
        synchronized (this.lock) {
            return this.installs.get(installId);
        }
    }

    public List<Long> accountIds() {
        synchronized (this.lock) {
            return new ArrayList<>(this.accounts.keySet());
        }
    }

    public boolean isDeleted(long userId) {
        synchronized (this.lock) {
            Account account = this.accounts.get(userId);
            return account == null || account.deleted;
        }
    }

    /**
     * What the web login page does once the user signed in as userId: issues a one-time code (10
     * minutes) bound to the app's state, to go back on https://vpn-service.example/app/continue.
     */
    public String webLoginCode(long userId, String state) {
        synchronized (this.lock) {
            String code = randomHex(24);
            this.appLinkCodes.put(code, new Object[]{userId, state, now() + 10L * 60L * 1000L});
            return code;
        }
    }

    /** The account's current recovery code (as the user would have written it down). */
    public String recoveryCode(long userId) {
        synchronized (this.lock) {
            return this.accounts.get(userId).recoveryCode;
        }
    }

    /** Gives the account a confirmed e-mail address (deletions then need the e-mailed code). */
    public void setEmail(long userId, String email) {
        synchronized (this.lock) {
            Account account = this.accounts.get(userId);
            account.email = email;
            account.emailVerified = email != null;
        }
    }

    /** The account's confirmed e-mail address, or null. */
    public String confirmedEmail(long userId) {
        synchronized (this.lock) {
            Account account = this.accounts.get(userId);
            return account.emailVerified ? account.email : null;
        }
    }

    /** The last sign-in code "e-mailed" to the address, or null. */
    public String lastEmailCode(String email) {
        synchronized (this.lock) {
            for (int i = this.codeRequests.size() - 1; i >= 0; i--) {
                if (this.codeRequests.get(i).email.equalsIgnoreCase(email)) {
                    return this.codeRequests.get(i).code;
                }
            }
            return null;
        }
    }

    /** The code "e-mailed" for the account's open deletion, or null. */
    public String deletionCode(long userId) {
        synchronized (this.lock) {
            for (Deletion deletion : this.deletions.values()) {
                if (deletion.userId == userId) {
                    return deletion.code;
                }
            }
            return null;
        }
    }

    /** Whether GET /health answers ok (true, the default) or 503, as a backend under maintenance does. */
    public void setHealthy(boolean healthy) {
        synchronized (this.lock) {
            this.healthy = healthy;
        }
    }

    /** The device's current lease status ("issued", "acknowledged"), or null without a lease. */
    public String leaseStatus(long deviceId) {
        synchronized (this.lock) {
            Lease lease = this.leases.get(deviceId);
            return lease == null ? null : lease.status;
        }
    }

    public List<Map<String, Object>> connectionReports() {
        synchronized (this.lock) {
            return new ArrayList<>(this.reports);
        }
    }

    /** Every request so far as "METHOD /path STATUS", in order. */
    public List<String> requestLog() {
        synchronized (this.lock) {
            return new ArrayList<>(this.requestLog);
        }
    }

    /** How many requests went to "METHOD /path" (any status). */
    public int count(String methodAndPath) {
        synchronized (this.lock) {
            int n = 0;
            for (String line : this.requestLog) {
                if (line.startsWith(methodAndPath + " ")) {
                    n++;
                }
            }
            return n;
        }
    }

    /** Access tokens issued from now on live this long. */
    public void setAccessTokenTtlMs(long ttlMs) {
        synchronized (this.lock) {
            this.accessTokenTtlMs = ttlMs;
        }
    }

    /** Ends every access token now (refresh tokens stay valid), so the next call gets a 401. */
    public void expireAccessTokens() {
        synchronized (this.lock) {
            long now = now();
            for (Session session : this.sessions.values()) {
                session.expiresAt = Math.min(session.expiresAt, now);
            }
        }
    }

    /** Moves the backend's clock forward (tokens, trials, leases and announcements age). */
    public void advanceClock(long ms) {
        synchronized (this.lock) {
            this.clockOffsetMs += ms;
        }
    }

    public void setTrialCapability(String provider, boolean available, boolean automaticTrialEnabled, String disabledReason) {
        synchronized (this.lock) {
            this.trialProvider = provider;
            this.trialAvailable = available;
            this.automaticTrialEnabled = automaticTrialEnabled;
            this.trialDisabledReason = disabledReason;
        }
    }

    /** Replaces the bootstrap's entry hosts (priority follows the order). */
    public void setEntryHosts(String... hosts) {
        synchronized (this.lock) {
            this.entryHosts.clear();
            Collections.addAll(this.entryHosts, hosts);
        }
    }

    public void clearServers() {
        synchronized (this.lock) {
            this.servers.clear();
        }
    }

    public void addServer(String id, String name, String host, String country, String protocol) {
        synchronized (this.lock) {
            this.servers.add(new ServerEntry(id, name, host, country, protocol));
        }
    }
}
