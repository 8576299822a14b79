package unnamed;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The app's client for its backend's mobile API. Every request goes to one API base:
 * {@value #DEFAULT_API_BASE} unless the system property {@code mycoopvpn.api.base} (the one
 * setting, {@link #API_BASE_PROPERTY}) names another, for example {@code http://127.0.0.1:PORT/api/v1}
 * for the stand-in backend; it is read when a client is made. Paths below are relative to it.
 *
 * Requests and answers are JSON (UTF-8). Calls that need the user send
 * {@code Authorization: Bearer <access token>}. An answer outside 2xx is thrown as HttpException
 * (code = HTTP status, errorCode = the body's "error"), except where a method returns failures as
 * values (announcements: ApiFailure; trial: TrialActivationResult.Failure; token refresh:
 * TokenExpired/TokenRejected; code, deletion: SendFailure/DeletionError). Network errors are thrown
 * as IOException. The methods block: call them off the main thread.
 *
 * An expired access token: the caller refreshes it once with POST /mobile/auth/refresh
 * ({@link #refresh}, {@link #login}) and retries once ({@link #withTokenRefresh}).
 */
public class MobileApiClient {
    public static final String DEFAULT_API_BASE = "https://api.vpn-service.example/api/v1";
    public static final String API_BASE_PROPERTY = "mycoopvpn.api.base";
    public static final String REFRESH_PATH = "/mobile/auth/refresh";
    public static final String USER_AGENT = "MyCoopVpn-Android/0.2.0-guardian.183";

    public final HttpTransport transport;
    public final String baseUrl;

    /**
     * defaults is the default-argument mask of the original constructor: bit 1 (or a null
     * transport) means the default transport, a direct connection with a 30 s timeout.
     */
    public MobileApiClient(HttpTransport transport, int defaults) {
        this(transport == null || (defaults & 1) != 0 ? new HttpTransport(30000, null) : transport, apiBase());
    }

    public MobileApiClient(HttpTransport transport, String baseUrl) {
        this.transport = transport;
        this.baseUrl = trimSlash(baseUrl);
    }

    /** The API base: the system property mycoopvpn.api.base when set and non-blank, else the default. */
    public static String apiBase() {
        String configured = System.getProperty(API_BASE_PROPERTY);
        return trimSlash(configured == null || configured.trim().isEmpty() ? DEFAULT_API_BASE : configured.trim());
    }

    private static String trimSlash(String base) {
        String result = base;
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public final String url(String path) {
        return this.baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Escapes text for use inside a JSON string literal (quotes, backslash, control characters). */
    public static String escapeJsonText(String text) {
        StringBuilder builder = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    builder.append("\\\"");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
            }
        }
        return builder.toString();
    }

    /** A JSON string literal, or null. */
    static String quote(String text) {
        return text == null ? "null" : "\"" + escapeJsonText(text) + "\"";
    }

    /**
     * A compact JSON object from key/value pairs in the given order: null stays null, booleans and
     * numbers stay unquoted, anything else becomes an escaped string. ("a" to true, "b" to "x")
     * gives {"a":true,"b":"x"}.
     */
    @SafeVarargs
    public final String buildJsonObject(Pair<String, ?>... fields) {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            Object value = fields[i].getSecond();
            builder.append(quote(fields[i].getFirst())).append(':');
            if (value == null) {
                builder.append("null");
            } else if (value instanceof Boolean || value instanceof Number) {
                builder.append(value);
            } else {
                builder.append(quote(value.toString()));
            }
        }
        return builder.append('}').toString();
    }

    /** The string under key; missing, null, non-text or blank fails with "missing <key>". */
    public static String requireString(JsonObject json, String key) {
        String value = optString(json, key);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalStateException("missing " + key);
        }
        return value;
    }

    /** expires_in in seconds, a positive integer; anything else fails. */
    public static int requireExpiresIn(JsonObject json) {
        Long value = optLong(json, "expires_in");
        if (value == null || value <= 0L || value > Integer.MAX_VALUE) {
            throw new IllegalStateException("invalid expires_in");
        }
        return (int) (long) value;
    }

    static JsonObject parseObject(String text) {
        JsonElement element = Json.Default.parseToJsonElement(text);
        if (!(element instanceof JsonObject)) {
            throw new IllegalStateException("JSON object expected");
        }
        return (JsonObject) element;
    }

    static String optString(JsonObject json, String key) {
        JsonElement element = json == null ? null : json.get(key);
        if (element == null || element instanceof JsonNull || !(element instanceof JsonPrimitive)) {
            return null;
        }
        return JsonElementKt.getContentOrNull((JsonPrimitive) element);
    }

    static Long optLong(JsonObject json, String key) {
        String text = optString(json, key);
        if (text == null) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean optBoolean(JsonObject json, String key, boolean fallback) {
        JsonElement element = json == null ? null : json.get(key);
        if (element instanceof JsonPrimitive && !(element instanceof JsonNull)) {
            Boolean value = JsonElementKt.getBooleanOrNull((JsonPrimitive) element);
            if (value != null) {
                return value;
            }
        }
        return fallback;
    }

    static JsonObject optObject(JsonObject json, String key) {
        JsonElement element = json == null ? null : json.get(key);
        return element instanceof JsonObject ? (JsonObject) element : null;
    }

    static List<JsonObject> optObjects(JsonObject json, String key) {
        JsonElement element = json == null ? null : json.get(key);
        List<JsonObject> result = new ArrayList<>();
        if (element instanceof JsonArray) {
            for (JsonElement item : (JsonArray) element) {
                if (item instanceof JsonObject) {
                    result.add((JsonObject) item);
                }
            }
        }
        return result;
    }

    static List<String> optStrings(JsonObject json, String key) {
        JsonElement element = json == null ? null : json.get(key);
        List<String> result = new ArrayList<>();
        if (element instanceof JsonArray) {
            for (JsonElement item : (JsonArray) element) {
                if (item instanceof JsonPrimitive && !(item instanceof JsonNull)) {
                    String text = JsonElementKt.getContentOrNull((JsonPrimitive) item);
                    if (text != null) {
                        result.add(text);
                    }
                }
            }
        }
        return result;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- requests

    /** Sends one request to base + path; token, when non-null, goes in as the bearer token. */
    public final HttpResponse send(String method, String path, String token, String body) throws IOException {
        return sendTo(method, url(path), token, body);
    }

    private HttpResponse sendTo(String method, String url, String token, String body) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "application/json");
        headers.put("User-Agent", USER_AGENT);
        if (body != null) {
            headers.put("Content-Type", "application/json; charset=utf-8");
        }
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return this.transport.execute(new HttpRequest(url, method, headers, body));
    }

    /** Sends a request and returns the answer's JSON object; outside 2xx it throws HttpException. */
    public final JsonObject call(String method, String path, String token, String body) throws IOException {
        return requireOk(send(method, path, token, body));
    }

    private static JsonObject requireOk(HttpResponse response) {
        if (!response.isSuccessful()) {
            throw failure(response);
        }
        String text = response.body == null ? "" : response.body.trim();
        return text.isEmpty() ? new JsonObject(Collections.<String, JsonElement>emptyMap()) : parseObject(text);
    }

    /** The HttpException for an answer outside 2xx, with the body's "error" and "message" if any. */
    static HttpException failure(HttpResponse response) {
        JsonObject json = null;
        try {
            if (response.body != null && !response.body.trim().isEmpty()) {
                json = parseObject(response.body);
            }
        } catch (RuntimeException ignored) {
            // A body that is not JSON leaves both fields null.
        }
        return new HttpException(response.status, optString(json, "error"), optString(json, "message"));
    }

    private static String errorCode(HttpResponse response, String fallback) {
        String code = failure(response).errorCode;
        return code == null ? fallback : code;
    }

    private static String errorMessage(HttpResponse response) {
        return failure(response).serverMessage;
    }

    /**
     * Runs call with token; when it fails with HTTP 401, asks refresher for a new access token once
     * (refresher returns null when it has none, and the 401 stands) and runs call once more.
     */
    public static <T> T withTokenRefresh(String token, Function1<String, String> refresher, Function1<String, T> call) {
        try {
            return call.invoke(token);
        } catch (HttpException failure) {
            if (failure.code != 401) {
                throw failure;
            }
            String refreshed = refresher.invoke(token);
            if (refreshed == null) {
                throw failure;
            }
            return call.invoke(refreshed);
        }
    }

    // ---------------------------------------------------------------- auth

    /**
     * POSTs body to path (token, when non-null, as bearer) and reads the answer as a token answer:
     * 2xx {access_token, refresh_token?, expires_in?} gives TokenRefreshed; 401 or 403 with error
     * "refresh_token_expired" gives TokenExpired, any other 400/401/403 TokenRejected; other
     * statuses throw HttpException.
     */
    public final TokenRefreshResult login(String path, String body, String token) throws IOException {
        HttpResponse response = send("POST", path, token, body);
        if (response.isSuccessful()) {
            JsonObject json = parseObject(response.body);
            Long expiresIn = optLong(json, "expires_in");
            String refreshToken = optString(json, "refresh_token");
            return new TokenRefreshed(requireString(json, "access_token"), refreshToken == null || refreshToken.trim().isEmpty() ? null : refreshToken, expiresIn == null ? 0L : expiresIn);
        }
        if (response.status == 400 || response.status == 401 || response.status == 403) {
            String code = errorCode(response, "refresh_token_rejected");
            return "refresh_token_expired".equals(code) ? new TokenExpired(code) : new TokenRejected(code);
        }
        throw failure(response);
    }

    /** POST /mobile/auth/refresh {refresh_token, install_id, device_fingerprint}. */
    public final TokenRefreshResult refresh(String refreshToken, String installId, String deviceFingerprint) throws IOException {
        return login(REFRESH_PATH, buildJsonObject(new Pair<>("refresh_token", refreshToken), new Pair<>("install_id", installId), new Pair<>("device_fingerprint", deviceFingerprint)), null);
    }

    /**
     * POST /mobile/auth/anonymous {install_id, device_fingerprint, device_name, platform_type,
     * app_version}: creates an account for this install, or returns the one it already has
     * (created false), with tokens, the bound device and the subscription.
     */
    public final ActivationResult2 startAnonymousAccount(ActivationContext context) throws IOException {
        JsonObject json = call("POST", "/mobile/auth/anonymous", null, deviceJson(context));
        String refreshToken = optString(json, "refresh_token");
        Long userId = optLong(json, "user_id");
        String deviceName = optString(json, "device_name");
        String platformType = optString(json, "platform_type");
        String subscriptionUrl = optString(json, "subscription_url");
        return new AuthSuccessResult(
                requireString(json, "access_token"),
                refreshToken == null || refreshToken.trim().isEmpty() ? null : refreshToken,
                userId == null ? 0L : userId,
                requireString(json, "device_id"),
                deviceName != null ? deviceName : context.deviceName == null ? "Android" : context.deviceName,
                platformType != null ? platformType : context.platformType == null ? "android" : context.platformType,
                requireString(json, "subscription_status"),
                optString(json, "trial_end"),
                optString(json, "paid_until"),
                subscriptionUrl == null ? "" : subscriptionUrl,
                optBoolean(json, "created", false));
    }

    /** The device as an account start names it, after fields (if any). */
    @SafeVarargs
    private String deviceJson(ActivationContext context, Pair<String, ?>... fields) {
        Pair<String, ?>[] all = java.util.Arrays.copyOf(fields, fields.length + 5);
        all[fields.length] = new Pair<>("install_id", context.installId);
        all[fields.length + 1] = new Pair<>("device_fingerprint", context.deviceFingerprint);
        all[fields.length + 2] = new Pair<>("device_name", context.deviceName);
        all[fields.length + 3] = new Pair<>("platform_type", context.platformType);
        all[fields.length + 4] = new Pair<>("app_version", context.appVersion);
        return buildJsonObject(all);
    }

    /**
     * POST /mobile/devices {install_id, device_fingerprint, device_name, platform_type,
     * app_version} with the access token: binds this device to the account; returns its device id.
     */
    public final String registerDevice(String token, ActivationContext device) throws IOException {
        return requireString(call("POST", "/mobile/devices", token, deviceJson(device)), "device_id");
    }

    /**
     * GET /mobile/account: the account and its subscription now; device_id is the device that holds
     * the access, device_bound_elsewhere (with active_device_name) says it is another device.
     */
    public final AccountState fetchAccountState(String token) throws IOException {
        JsonObject json = call("GET", "/mobile/account", token, null);
        JsonObject subscription = optObject(json, "subscription");
        Long userId = optLong(json, "user_id");
        Long serverTime = optLong(json, "server_time_ms");
        return new AccountState(
                userId == null ? 0L : userId,
                optString(json, "device_id"),
                optString(json, "email"),
                optBoolean(json, "email_verified", false),
                optBoolean(subscription, "active", false),
                optString(subscription, "plan_code"),
                optString(subscription, "label"),
                optString(subscription, "status"),
                optString(subscription, "renews_at"),
                optBoolean(subscription, "is_vip", false),
                serverTime == null ? 0L : serverTime,
                optBoolean(json, "device_bound_elsewhere", false),
                optString(json, "active_device_name"));
    }

    /**
     * GET /mobile/time on host: one reading of the backend's clock. host is a host name (its API is
     * https://host/api/v1), a full API base URL, or null/blank or the configured base's host for
     * the configured base. A non-2xx answer or an answer without server_time_ms reads as failed.
     */
    public final StorageManager fetch(String host) throws IOException {
        HttpResponse response = sendTo("GET", baseFor(host) + "/mobile/time", null, null);
        if (!response.isSuccessful()) {
            return new StorageManager(false, 0L);
        }
        Long millis = optLong(parseObject(response.body), "server_time_ms");
        return millis == null ? new StorageManager(false, 0L) : new StorageManager(true, millis);
    }

    private String baseFor(String host) {
        if (host == null || host.trim().isEmpty()) {
            return this.baseUrl;
        }
        String trimmed = host.trim();
        if (trimmed.contains("://")) {
            return trimSlash(trimmed);
        }
        try {
            String authority = new URI(this.baseUrl).getRawAuthority();
            if (trimmed.equalsIgnoreCase(authority)) {
                return this.baseUrl;
            }
        } catch (Exception ignored) {
            // An unparsable base never matches a host.
        }
        return "https://" + trimmed + "/api/v1";
    }

    // ---------------------------------------------------------------- trial

    /** GET /mobile/trial/capability {provider, available, automatic_trial_enabled, disabled_reason}. */
    public final TrialActivationResult<TrialCapability> fetchTrialCapability() {
        try {
            HttpResponse response = send("GET", "/mobile/trial/capability", null, null);
            if (!response.isSuccessful()) {
                return trialFailure(response);
            }
            JsonObject json = parseObject(response.body);
            return new TrialActivationResult.Success<>(new TrialCapability(
                    optString(json, "provider"),
                    optBoolean(json, "available", false),
                    optBoolean(json, "automatic_trial_enabled", false),
                    optString(json, "disabled_reason")));
        } catch (IOException e) {
            return new TrialActivationResult.Failure("provider_unavailable", true);
        } catch (RuntimeException e) {
            return new TrialActivationResult.Failure("invalid_response", false);
        }
    }

    /**
     * POST /mobile/trial/challenge {install_id, device_public_key}
     * → {challenge_id, device_key_hash, server_nonce, request_hash}.
     */
    public final TrialActivationResult<TrialChallenge> requestTrialChallenge(TrialChallengeRequest request) {
        try {
            HttpResponse response = send("POST", "/mobile/trial/challenge", null, buildJsonObject(new Pair<>("install_id", request.installId), new Pair<>("device_public_key", request.devicePublicKey)));
            if (!response.isSuccessful()) {
                return trialFailure(response);
            }
            JsonObject json = parseObject(response.body);
            return new TrialActivationResult.Success<>(new TrialChallenge(
                    requireString(json, "challenge_id"),
                    requireString(json, "device_key_hash"),
                    requireString(json, "server_nonce"),
                    requireString(json, "request_hash")));
        } catch (IOException e) {
            return new TrialActivationResult.Failure("provider_unavailable", true);
        } catch (RuntimeException e) {
            return new TrialActivationResult.Failure("invalid_response", false);
        }
    }

    private static TrialActivationResult.Failure trialFailure(HttpResponse response) {
        JsonObject json = null;
        try {
            json = parseObject(response.body);
        } catch (RuntimeException ignored) {
            // Not JSON: the status decides alone.
        }
        String outcome = optString(json, "error");
        boolean retryable = optBoolean(json, "retryable", response.status == 429 || response.status >= 500);
        return new TrialActivationResult.Failure(outcome == null ? "http_" + response.status : outcome, retryable);
    }

    // ---------------------------------------------------------------- subscription link

    /**
     * The challenge without naming a device key: the backend needs the key to check the signature
     * later, so it refuses (HTTP 400 device_key_missing); pass the key with the two-argument form.
     */
    public final DeviceChallenge requestSubscriptionChallenge(String token) throws IOException {
        return requestSubscriptionChallenge(token, null);
    }

    /**
     * POST /mobile/subscription/challenge {device_public_key}: a one-time challenge for the
     * subscription link, to be signed with the device key whose b64url SPKI is sent.
     */
    public final DeviceChallenge requestSubscriptionChallenge(String token, String devicePublicKey) throws IOException {
        JsonObject json = call("POST", "/mobile/subscription/challenge", token, devicePublicKey == null ? "{}" : buildJsonObject(new Pair<>("device_public_key", devicePublicKey)));
        String challengeId = requireString(json, "challenge_id");
        String nonce = requireString(json, "nonce");
        Long deviceId = optLong(json, "device_id");
        if (deviceId == null) {
            throw new IllegalStateException("missing device_id");
        }
        return new DeviceChallenge(challengeId, nonce, deviceId,
                requireString(json, "resource_hash"),
                requireString(json, "key_id"),
                requireString(json, "public_key_spki_b64"),
                requireString(json, "algorithm"),
                requireString(json, "canonical"),
                requireExpiresIn(json));
    }

    /**
     * POST /mobile/subscription/link {challenge_id, nonce, signature, channel}: answers the
     * challenge (signature over its canonical text with the device key, b64url; channel is the
     * distribution channel) and gets {ok:true, subscription_url, expires_in}.
     */
    public final SubscriptionLink openSubscriptionLink(String token, String challengeId, String nonce, String signature, String channel) throws IOException {
        JsonObject json = call("POST", "/mobile/subscription/link", token, buildJsonObject(
                new Pair<>("challenge_id", challengeId),
                new Pair<>("nonce", nonce),
                new Pair<>("signature", signature),
                new Pair<>("channel", channel)));
        if (!optBoolean(json, "ok", false)) {
            throw new IllegalStateException("Check failed.");
        }
        return new SubscriptionLink(requireString(json, "subscription_url"), requireExpiresIn(json));
    }

    // ---------------------------------------------------------------- announcements

    /**
     * GET /mobile/announcements?category=&locale=&limit= → {announcements:[{id, title, body,
     * action_label, action_url, severity, published_at, expires_at}], revoked_ids:[...]}. Gives a
     * NoticesResponse, or ApiFailure "announcement_http_<status>", "announcement_network" or
     * "announcement_invalid_response". Entries that break the cache's rules are skipped.
     */
    public final ApiResult fetchAnnouncements(String token, String category, String locale, int limit) {
        HttpResponse response;
        try {
            response = send("GET", "/mobile/announcements?category=" + encode(category) + "&locale=" + encode(locale) + "&limit=" + limit, token, null);
        } catch (IOException e) {
            return new ApiFailure("announcement_network", e.getMessage());
        }
        if (!response.isSuccessful()) {
            return new ApiFailure("announcement_http_" + response.status, errorMessage(response));
        }
        try {
            JsonObject json = parseObject(response.body);
            List<Announcement> notices = new ArrayList<>();
            for (JsonObject item : optObjects(json, "announcements")) {
                Announcement announcement = parseAnnouncement(item);
                if (announcement != null) {
                    notices.add(announcement);
                }
            }
            return new NoticesResponse(notices, optStrings(json, "revoked_ids"));
        } catch (RuntimeException e) {
            return new ApiFailure("announcement_invalid_response", e.getMessage());
        }
    }

    /** One announcement by the cache's rules (id an_…, trimmed title/body, lengths); null if broken. */
    static Announcement parseAnnouncement(JsonObject item) {
        String id = optString(item, "id");
        if (id == null || !id.matches("an_[A-Za-z0-9._:-]{1,80}")) {
            return null;
        }
        String title = optString(item, "title");
        String body = optString(item, "body");
        String publishedAt = optString(item, "published_at");
        String expiresAt = optString(item, "expires_at");
        if (title == null || title.trim().isEmpty() || body == null || body.trim().isEmpty() || publishedAt == null || publishedAt.trim().isEmpty() || expiresAt == null || expiresAt.trim().isEmpty()) {
            return null;
        }
        String label = optString(item, "action_label");
        String actionUrl = optString(item, "action_url");
        return new Announcement(id, cut(title.trim(), 120), cut(body.trim(), 1500), label == null ? null : cut(label, 40), actionUrl == null ? null : cut(actionUrl, 2048), AnnouncementSeverity.fromName(optString(item, "severity")), publishedAt, expiresAt);
    }

    private static String cut(String text, int max) {
        return text.length() <= max ? text : text.substring(0, max);
    }

    /**
     * POST /mobile/announcements/{id}/marks {mark, request_token}: records that the announcement
     * was seen, dismissed or opened (requestToken, when non-null, makes a repeated send count once).
     * True when the backend answers {ok:true}.
     */
    public final boolean markAnnouncement(String token, String announcementId, NoticeState mark, String requestToken) throws IOException {
        JsonObject json = call("POST", "/mobile/announcements/" + encode(announcementId) + "/marks", token, buildJsonObject(new Pair<>("mark", mark.key), new Pair<>("request_token", requestToken)));
        return optBoolean(json, "ok", false);
    }

    // ---------------------------------------------------------------- VPN

    /**
     * GET /mobile/bootstrap?source= → {device:{id}|null, status:{active, status},
     * servers:[{host, priority}]}. source says where the call comes from (for example
     * "olcrtc_whitelist"); null leaves it out.
     */
    public final BootstrapResponse fetchBootstrap(String token, String source) throws IOException {
        JsonObject json = call("GET", "/mobile/bootstrap" + (source == null ? "" : "?source=" + encode(source)), token, null);
        JsonObject device = optObject(json, "device");
        String deviceId = optString(device, "id");
        JsonObject status = optObject(json, "status");
        List<BootstrapServer> servers = new ArrayList<>();
        for (JsonObject server : optObjects(json, "servers")) {
            String host = optString(server, "host");
            if (host != null) {
                Long priority = optLong(server, "priority");
                servers.add(new BootstrapServer(host, priority == null ? 0 : (int) (long) priority));
            }
        }
        return new BootstrapResponse(deviceId == null ? null : new BootstrapDevice(deviceId), new BootstrapStatus(optBoolean(status, "active", false), optString(status, "status")), servers);
    }

    /** GET /mobile/servers → {servers:[{id, name, host, country, protocol}]}. */
    public final List<ServerItem> loadServerList(String token) throws IOException {
        JsonObject json = call("GET", "/mobile/servers", token, null);
        List<ServerItem> servers = new ArrayList<>();
        for (JsonObject server : optObjects(json, "servers")) {
            servers.add(new ServerItem(optString(server, "id"), optString(server, "name"), optString(server, "host"), optString(server, "country"), optString(server, "protocol")));
        }
        return servers;
    }

    /**
     * GET /mobile/profiles?kind= → {device_id, profiles:[{id, kind, name, outbound, lease:{lease_id,
     * holder_id, generation, lease_token, expires_at_epoch_ms, server_time_epoch_ms, ack_required}|null}]}.
     * kind "olcrtc" or "xray" filters; null asks for all.
     */
    public final ProfileSet fetchProfiles(String token, String kind) throws IOException {
        JsonObject json = call("GET", "/mobile/profiles" + (kind == null ? "" : "?kind=" + encode(kind)), token, null);
        List<VpnProfile> profiles = new ArrayList<>();
        for (JsonObject item : optObjects(json, "profiles")) {
            JsonObject lease = optObject(item, "lease");
            Long generation = optLong(lease, "generation");
            Long expiresAt = optLong(lease, "expires_at_epoch_ms");
            Long serverTime = optLong(lease, "server_time_epoch_ms");
            profiles.add(new VpnProfile(
                    optString(item, "id"),
                    optString(item, "kind"),
                    optString(item, "name"),
                    optString(item, "outbound"),
                    optString(lease, "lease_id"),
                    optString(lease, "holder_id"),
                    generation == null ? 0L : generation,
                    optString(lease, "lease_token"),
                    expiresAt == null ? 0L : expiresAt,
                    serverTime == null ? 0L : serverTime,
                    optBoolean(lease, "ack_required", false)));
        }
        return new ProfileSet(profiles, optString(json, "device_id"));
    }

    /** POST /mobile/connection-reports {the report's fields} → {ok:true, id}. */
    public final void sendConnectionReport(String token, ConnectionReport report) throws IOException {
        call("POST", "/mobile/connection-reports", token, buildJsonObject(
                new Pair<>("tunnel", report.tunnel),
                new Pair<>("server_count", report.serverCount),
                new Pair<>("server_id", report.serverId),
                new Pair<>("started_at_ms", report.startedAtMs),
                new Pair<>("ended_at_ms", report.endedAtMs),
                new Pair<>("user_initiated", report.userInitiated),
                new Pair<>("device_model", report.deviceModel),
                new Pair<>("battery_optimized", report.batteryOptimized),
                new Pair<>("always_on", report.alwaysOn),
                new Pair<>("lockdown", report.lockdown),
                new Pair<>("carrier", report.carrier),
                new Pair<>("network_type", report.networkType),
                new Pair<>("os_version", report.osVersion)));
    }

    /**
     * POST /mobile/leases/{lease_id}/ack {generation, lease_token}
     * → {lease_id, status, acknowledged_at}.
     */
    public final AckResult acknowledgeLease(String token, String leaseId, long generation, String leaseToken) throws IOException {
        JsonObject json = call("POST", "/mobile/leases/" + encode(leaseId) + "/ack", token, buildJsonObject(new Pair<>("generation", generation), new Pair<>("lease_token", leaseToken)));
        Long acknowledgedAt = optLong(json, "acknowledged_at");
        return new AckAccepted(requireString(json, "lease_id"), requireString(json, "status"), acknowledgedAt == null ? 0L : acknowledgedAt);
    }

    // ---------------------------------------------------------------- account

    /**
     * POST /mobile/auth/email/code {email, purpose, method} → {request_id, target, details}. A
     * refusal (4xx) gives SendFailure with the backend's message.
     */
    public final SendResult sendCode(String recipient, String purpose, String method) throws IOException {
        return postCode("/mobile/auth/email/code", new RequestBody(recipient, purpose, method));
    }

    /**
     * The code request to path, run on the IO dispatcher: a suspend call in the compiled form
     * (continuation is the caller's Continuation; the answer, SendResult, or the suspended marker
     * is returned). The last parameter is typed Object so that the state machines that pass their
     * own continuation explicitly can call it.
     */
    public final Object post(final String path, final RequestBody body, Object continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new Function2<Object, Continuation, Object>() {
            @Override
            public Object invoke(Object scope, Continuation completion) {
                try {
                    return postCode(path, body);
                } catch (IOException e) {
                    throw MyCoopVpnService.<RuntimeException>sneakyThrow(e);
                }
            }
        }, (Continuation) continuation);
    }

    private SendResult postCode(String path, RequestBody body) throws IOException {
        HttpResponse response = send("POST", path, null, body.toJson());
        if (response.isSuccessful()) {
            JsonObject json = parseObject(response.body);
            return new SendSuccess(requireString(json, "request_id"), optString(json, "target"), optString(json, "details"));
        }
        if (response.status >= 400 && response.status < 500) {
            String message = errorMessage(response);
            return new SendFailure(message == null ? errorCode(response, "code_not_sent") : message);
        }
        throw failure(response);
    }

    /**
     * POST /mobile/auth/email/verify {email, code, purpose, and the device as in an account start} →
     * {access_token, refresh_token, user_id, device_id, subscription_status}: the e-mailed code
     * confirms the address for this account, or brings back the account that has it onto this
     * device (token null: no session yet, the device joins the account). A wrong code is an HttpException.
     */
    public final RecoveryResult verifyEmailCode(String token, String email, String code, String purpose, ActivationContext device) throws IOException {
        JsonObject json = call("POST", "/mobile/auth/email/verify", token, deviceJson(device, new Pair<>("email", email), new Pair<>("code", code), new Pair<>("purpose", purpose)));
        Long userId = optLong(json, "user_id");
        return new RecoveryResult(requireString(json, "access_token"), optString(json, "refresh_token"), userId == null ? 0L : userId, requireString(json, "device_id"), optString(json, "subscription_status"));
    }

    /**
     * POST /mobile/account/recovery {code, locale, force, and the device as in an account start} →
     * {access_token, refresh_token, user_id, device_id, subscription_status}: moves the account the
     * code belongs to onto this device (token null: no session yet, the device joins the account).
     */
    public final RecoveryResult redeemRecoveryCode(String token, String code, String locale, boolean force, ActivationContext device) throws IOException {
        JsonObject json = call("POST", "/mobile/account/recovery", token, deviceJson(device, new Pair<>("code", code), new Pair<>("locale", locale), new Pair<>("force", force)));
        Long userId = optLong(json, "user_id");
        return new RecoveryResult(requireString(json, "access_token"), optString(json, "refresh_token"), userId == null ? 0L : userId, requireString(json, "device_id"), optString(json, "subscription_status"));
    }

    /**
     * POST /mobile/auth/app-link {code, state, and the device as in an account start}: exchanges the
     * code of a verified app link (the web login's return) for the account that signed in on the
     * page; this device moves onto it (token null: no session yet, the device joins the account).
     */
    public final RecoveryResult exchangeAppLinkCode(String token, String code, String state, ActivationContext device) throws IOException {
        JsonObject json = call("POST", "/mobile/auth/app-link", token, deviceJson(device, new Pair<>("code", code), new Pair<>("state", state)));
        Long userId = optLong(json, "user_id");
        return new RecoveryResult(requireString(json, "access_token"), optString(json, "refresh_token"), userId == null ? 0L : userId, requireString(json, "device_id"), optString(json, "subscription_status"));
    }

    /**
     * POST /mobile/account/recovery-code {} → {recovery_code}: a new backup code for the account,
     * shown once; the previous one stops working.
     */
    public final String issueRecoveryCode(String token) throws IOException {
        return requireString(call("POST", "/mobile/account/recovery-code", token, "{}"), "recovery_code");
    }

    /** POST /mobile/account/deletion {} → {account_id, deletion_token, code_sent}. */
    public final DeletionRequest startDeletion(String token) throws IOException {
        JsonObject json = call("POST", "/mobile/account/deletion", token, "{}");
        return new DeletionRequest(requireString(json, "account_id"), requireString(json, "deletion_token"), optBoolean(json, "code_sent", false));
    }

    /**
     * POST /mobile/account/deletion/confirm {account_id, deletion_token, code} → {deleted:true}
     * gives DeletionSuccess; a 4xx refusal gives DeletionError with the backend's message.
     */
    public final DeletionResult confirmDeletion(String token, String accountId, String deletionToken, String code) throws IOException {
        HttpResponse response = send("POST", "/mobile/account/deletion/confirm", token, buildJsonObject(new Pair<>("account_id", accountId), new Pair<>("deletion_token", deletionToken), new Pair<>("code", code)));
        if (response.isSuccessful()) {
            if (optBoolean(parseObject(response.body), "deleted", false)) {
                return DeletionSuccess.INSTANCE;
            }
            return new DeletionError("not_deleted", null);
        }
        if (response.status >= 400 && response.status < 500) {
            String message = errorMessage(response);
            return new DeletionError(errorCode(response, "deletion_refused"), message);
        }
        throw failure(response);
    }
}
