/*
 * Routes the main screen's callbacks through one function object: the kind given at construction
 * picks a branch of i, and that branch casts the receiver held by the base class and the single
 * argument to the types it needs. Branches cover VPN state and update prompts, announcement
 * dismissal, notification permission, checks on payment links, binding a socket to a network and
 * import of offline activation packages. Branches that only cause side effects return ag2.a. Those
 * that answer a question return a Boolean or an activation result instead, and every throwable is
 * rethrown unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.net.Network;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

import org.json.JSONObject;

/**
 * The app's kinds: 3 onNetworkRestrictionChanged (MainActivity's network monitor), 4
 * prepareForUpdateRestart (UpdateManager), 5 dismissAnnouncement, 6 openAnnouncement, 7
 * markAnnouncementShown, 8 syncSubscriptionNotifications, 9 openAccountUrl and 10 openExternalUrl
 * (MainActivityContent), 11 binding a socket to the activity's tracked network, and 12 the import of
 * an offline activation package into OfflineActivation's storage. The other kinds, which R8 merged
 * into this class from other libraries (a view model's job buffer, a set lookup, an error sink, a
 * reminder delta, handler registration and the hardware key input of a text field), are in
 * MainActivityActionHandlerLibraryParts, unchanged; a kind outside 3 to 12 has no branch here.
 */
public final class MainActivityActionHandler extends fe0 implements qd0 {
    /**
     * Selects the branch of i. It is fixed for the object's life, so each instance always runs the
     * same handler, and a value outside 3 to 12 has no branch.
     */
    public final int kind;

    /**
     * All arguments except kind go unchanged to the base class. The receiver given there is what
     * each branch later casts, so it must match the type that the chosen kind expects, or i throws
     * ClassCastException.
     */
    public MainActivityActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    /**
     * prepareForUpdateRestart (kind 4) under the name UpdateManager calls: block runs at once, or
     * once the user confirms the restart dialog while the VPN is up. Its argument is not used.
     */
    public final void launchOnUiThread(Function1<Object, Unit> block) {
        i(new Callback() {
            @Override
            public Object invoke() {
                block.invoke(null);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final Object i(Object obj) {
        try {
            // A wrong argument type for the chosen kind shows up as a ClassCastException from the
            // casts below. The catch at the end rethrows it unchanged.
            switch (this.kind) {
                case 3: {
                    VpnState vpnState = (VpnState) obj;
                    vpnState.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    mainActivity.connectionState.setValue(vpnState);
                    // Any state other than IDLE cancels the status notification. IDLE starts the
                    // notifier only if autoStartChecked is still false and the service is not
                    // running, so it never starts twice alongside a live service.
                    if (!vpnState.equals(VpnStates.IDLE)) {
                        Object notificationService = ((VpnStatusNotifier) mainActivity.statusNotifier.getValue()).context.getSystemService(NotificationManager.class);
                        notificationService.getClass();
                        ((NotificationManager) notificationService).cancel(2401);
                    } else if (!mainActivity.autoStartChecked) {
                        List prefKeys = MyCoopVpnService.PREF_KEYS;
                        if (!MyCoopVpnService.running) {
                            ((VpnStatusNotifier) mainActivity.statusNotifier.getValue()).start();
                        }
                    }
                    return ag2.a;
                }
                case 4: {
                    Callback callback = (Callback) obj;
                    callback.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    List browserPackages = MainActivity.browserPackages;
                    mainActivity.getClass();
                    List prefKeys = MyCoopVpnService.PREF_KEYS;
                    // The dialog says the VPN will drop for a few seconds. It appears only when
                    // the service runs or a VPN transport is active, and otherwise the update
                    // callback runs at once with no prompt.
                    if (MyCoopVpnService.running || mainActivity.isVpnTransportActive()) {
                        new AlertDialog.Builder(mainActivity).setTitle("Установить обновление?").setMessage("VPN отключится на несколько секунд, пока приложение обновляется.").setPositiveButton("Продолжить", new UpdateDialogListener(mainActivity, callback)).setNegativeButton("Позже", null).show();
                    } else {
                        callback.run();
                    }
                    return ag2.a;
                }
                case 5: {
                    Announcement announcement = (Announcement) obj;
                    announcement.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    List browserPackages = MainActivity.browserPackages;
                    mainActivity.getClass();
                    PrefsStore deviceStore = MainActivity.createDeviceStore(mainActivity);
                    String announcementId = announcement.id;
                    // The dismissal is stored on the device and in the in-memory cache before the
                    // visible list is filtered. The announcement therefore stays hidden even if
                    // the background DismissBody job later fails.
                    deviceStore.putString("dismissed_ids", announcementId);
                    mainActivity.getAnnouncementCache().add(announcementId);
                    c51 announcementsState = mainActivity.announcements;
                    Iterable iterable = (List) announcementsState.getValue();
                    ArrayList remaining = new ArrayList();
                    // Every entry with a matching id is removed, duplicates included, and a new
                    // list is set so observers of the state see the change.
                    for (Object item : iterable) {
                        if (!((Announcement) item).id.equals(announcementId)) {
                            remaining.add(item);
                        }
                    }
                    announcementsState.setValue(remaining);
                    de2.M(CoroutineUtils.getScope(mainActivity), null, null, new DismissBody(mainActivity, announcement, null, 0), 3);
                    return ag2.a;
                }
                case 6: {
                    Announcement announcement = (Announcement) obj;
                    announcement.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    List browserPackages = MainActivity.browserPackages;
                    mainActivity.getClass();
                    // The URL is normalized before the dismissal bookkeeping. A null result still
                    // dismisses the announcement but opens nothing, as the check at the end shows.
                    String targetUrl = UrlUtils.normalizeHttpsUrl(announcement.url);
                    PrefsStore deviceStore = MainActivity.createDeviceStore(mainActivity);
                    String announcementId = announcement.id;
                    deviceStore.putString("dismissed_ids", announcementId);
                    mainActivity.getAnnouncementCache().add(announcementId);
                    c51 announcementsState = mainActivity.announcements;
                    Iterable iterable = (List) announcementsState.getValue();
                    ArrayList remaining = new ArrayList();
                    for (Object item : iterable) {
                        if (!((Announcement) item).id.equals(announcementId)) {
                            remaining.add(item);
                        }
                    }
                    announcementsState.setValue(remaining);
                    // This branch is the same dismissal as kind 5 except for mode 1 in DismissBody
                    // and the URL that may be opened afterwards.
                    de2.M(CoroutineUtils.getScope(mainActivity), null, null, new DismissBody(mainActivity, announcement, null, 1), 3);
                    if (targetUrl != null) {
                        mainActivity.openUrl(targetUrl);
                    }
                    return ag2.a;
                }
                case 7: {
                    Announcement announcement = (Announcement) obj;
                    announcement.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    List browserPackages = MainActivity.browserPackages;
                    mainActivity.getClass();
                    PrefsStore deviceStore = MainActivity.createDeviceStore(mainActivity);
                    String announcementId = announcement.id;
                    // The task runs only for ids not yet in seen_ids, so showing the same
                    // announcement again does not launch a second job. Adding the id is left to
                    // SuspendTaskStep, which gets the store.
                    if (!deviceStore.getStringSet("seen_ids").contains(announcementId)) {
                        de2.M(CoroutineUtils.getScope(mainActivity), null, null, new SuspendTaskStep(mainActivity, announcement, deviceStore, null, 12), 3);
                    }
                    return ag2.a;
                }
                case 8: {
                    PermissionEvent permissionEvent = (PermissionEvent) obj;
                    permissionEvent.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    // Below API 33 notifications need no runtime permission, so nothing is asked.
                    // On 33 and above the request happens at most once per activity through
                    // pendingFlag, and only while the permission is not granted.
                    if (Build.VERSION.SDK_INT < 33) {
                        List browserPackages = MainActivity.browserPackages;
                    } else if (!mainActivity.pendingFlag && mainActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                        mainActivity.pendingFlag = true;
                        // The explaining dialog appears only if it has never been marked as
                        // explained. Either way the flag is already set, so later events do not
                        // ask again.
                        if (!mainActivity.getPrefs().getBoolean("notification_permission_explained", false)) {
                            mainActivity.backgroundDialogShown = true;
                            new AlertDialog.Builder(mainActivity).setTitle("Не пропустить важное").setMessage("Разрешите уведомления о состоянии VPN, завершении доступа и готовых обновлениях.").setPositiveButton("Разрешить", new PermissionClickListener(mainActivity, 1)).setNegativeButton("Не сейчас", new PermissionClickListener(mainActivity, 2)).setOnCancelListener(new PermissionCancelListener(mainActivity)).show();
                        }
                    }
                    ((ReminderScheduler) mainActivity.notificationSender.getValue()).scheduleReminders(permissionEvent);
                    return ag2.a;
                }
                case 9: {
                    String url = (String) obj;
                    url.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    List browserPackages = MainActivity.browserPackages;
                    mainActivity.getClass();
                    FragmentValidator fragmentValidator = PaymentUrlRules.VALIDATOR;
                    boolean opened = false;
                    int length = url.length();
                    // The URL must be 1 to 2048 characters long, so an empty or longer string is
                    // rejected before parsing.
                    boolean inRange = 1 <= length && length < 2049;
                    String candidate = inRange ? url : null;
                    if (candidate == null) {
                        Toast.makeText(mainActivity, "Не удалось открыть защищённую страницу подписки.", 1).show();
                        return Boolean.FALSE;
                    }
                    Object parsed;
                    // A URISyntaxException or any other throwable becomes a Failure3 and ends in
                    // the same toast, never in an exception.
                    try {
                        parsed = new URI(candidate);
                    } catch (Throwable th) {
                        parsed = new Failure3(th);
                    }
                    URI uri = (URI) (parsed instanceof Failure3 ? null : parsed);
                    if (uri == null) {
                        Toast.makeText(mainActivity, "Не удалось открыть защищённую страницу подписки.", 1).show();
                        return Boolean.FALSE;
                    }
                    String scheme = uri.getScheme();
                    String lowerScheme;
                    if (scheme != null) {
                        lowerScheme = scheme.toLowerCase(Locale.ROOT);
                        lowerScheme.getClass();
                    } else {
                        lowerScheme = null;
                    }
                    // Scheme and host are compared after lowercasing with Locale.ROOT, so HTTPS
                    // and mixed-case hosts pass. A URI with no scheme or host gives null and
                    // fails.
                    if (rr.f(lowerScheme, "https")) {
                        String host = uri.getHost();
                        String lowerHost;
                        if (host != null) {
                            lowerHost = host.toLowerCase(Locale.ROOT);
                            lowerHost.getClass();
                        } else {
                            lowerHost = null;
                        }
                        if (rr.f(lowerHost, "account-portal.example") && uri.getUserInfo() == null && ComposeUtilsKt.setOf(new Integer[]{-1, 443}).contains(Integer.valueOf(uri.getPort())) && rr.f(uri.getRawPath(), "/app/account/") && uri.getRawQuery() == null) {
                            FragmentValidator fragmentValidator2 = PaymentUrlRules.VALIDATOR;
                            String rawFragment = uri.getRawFragment();
                            // A missing fragment is checked as an empty string, so the validator
                            // alone decides whether a URL without a fragment can pass.
                            if (fragmentValidator2.isValid(rawFragment == null ? "" : rawFragment)) {
                                // The refresh timestamp is saved before the tab opens, so it is
                                // recorded even when openInCustomTab returns false.
                                mainActivity.getPrefs().edit().putLong("pending_payment_refresh_at", System.currentTimeMillis()).apply();
                                opened = mainActivity.openInCustomTab(url);
                            } else {
                                Toast.makeText(mainActivity, "Не удалось открыть защищённую страницу подписки.", 1).show();
                            }
                        } else {
                            Toast.makeText(mainActivity, "Не удалось открыть защищённую страницу подписки.", 1).show();
                        }
                    } else {
                        Toast.makeText(mainActivity, "Не удалось открыть защищённую страницу подписки.", 1).show();
                    }
                    // This returns true only when every check passed and the custom tab reported
                    // that it opened. Each rejection has already shown the same toast.
                    return Boolean.valueOf(opened);
                }
                case 10: {
                    String url = (String) obj;
                    url.getClass();
                    MainActivity mainActivity = (MainActivity) this.receiver;
                    List browserPackages = MainActivity.browserPackages;
                    mainActivity.openUrl(url);
                    return ag2.a;
                }
                case 11: {
                    long fd = ((Number) obj).longValue();
                    Network network = ((MainActivity) this.receiver).activeNetwork;
                    // Without a tracked network there is nothing to bind to, so the branch returns
                    // false at once.
                    if (network == null) {
                        return Boolean.FALSE;
                    }
                    Object bindResult;
                    try {
                        // fromFd duplicates the descriptor, so closing the ParcelFileDescriptor
                        // here closes only that copy and leaves the caller's number open for the
                        // bound socket.
                        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.fromFd((int) fd);
                        try {
                            network.bindSocket(parcelFileDescriptor.getFileDescriptor());
                        } catch (Throwable th) {
                            // The copy is closed on both paths, with the bind failure passed along
                            // so it is not hidden. The outer catch then turns it into false.
                            CoroutineUtils.closeFinally(parcelFileDescriptor, th);
                            throw th;
                        }
                        CoroutineUtils.closeFinally(parcelFileDescriptor, null);
                        bindResult = Boolean.TRUE;
                    } catch (Throwable th) {
                        bindResult = new Failure3(th);
                    }
                    Boolean bool = Boolean.FALSE;
                    if (bindResult instanceof Failure3) {
                        bindResult = bool;
                    }
                    // Callers get only TRUE or FALSE, never an exception or a Failure3.
                    return bindResult;
                }
                case 12: {
                    String input = (String) obj;
                    input.getClass();
                    OfflineActivation offlineActivation = (OfflineActivation) this.receiver;
                    String signingKeyText = offlineActivation.signingKeyText;
                    PreferenceStore storage = offlineActivation.storage;
                    // Three input forms are accepted. A deep link has its package= value taken up
                    // to the next & and URL-decoded, a JSON object has its activation_package
                    // field read, and any other text is used as the package itself.
                    String packageText = StringUtils.trim(input).toString();
                    if (StringPredicates.startsWith(packageText, "mycoopvpn://", true)) {
                        // The match is case-sensitive, and 8 is the length of package=, so the
                        // substring starts right after the equals sign.
                        int packageIndex = StringUtils.indexOf(packageText, "package=", 0, false, 6);
                        if (packageIndex < 0) {
                            Errors.record("activation_package_missing");
                            return null;
                        }
                        packageText = URLDecoder.decode(StringUtils.substringBefore(packageText.substring(packageIndex + 8), '&'), "UTF-8");
                        packageText.getClass();
                    } else if (StringPredicates.startsWith(packageText, "{", false)) {
                        String optPackage = new JSONObject(packageText).optString("activation_package");
                        // A missing or blank JSON field is treated as absent and ends the import
                        // with null.
                        if (StringUtils.isBlank(optPackage)) {
                            optPackage = null;
                        }
                        packageText = optPackage;
                        if (packageText == null) {
                            Errors.log("activation_package_missing");
                            return null;
                        }
                    }
                    // A request must have been created on this device first. A missing or blank
                    // request id skips verification and returns the error asking for a request on
                    // this phone.
                    String requestId = storage.get("offline_activation_request_id");
                    if (requestId != null) {
                        if (StringUtils.isBlank(requestId)) {
                            requestId = null;
                        }
                        if (requestId != null) {
                            String clientNonce = storage.get("offline_activation_client_nonce");
                            // Nonce and key hashes that are missing are passed on as empty
                            // strings, and verification is left to decide whether they match.
                            if (clientNonce == null) {
                                clientNonce = "";
                            }
                            String signingKeyHash = storage.get("offline_activation_signing_key_hash");
                            if (signingKeyHash == null) {
                                signingKeyHash = "";
                            }
                            String encryptionKeyHash = storage.get("offline_activation_encryption_key_hash");
                            if (encryptionKeyHash == null) {
                                encryptionKeyHash = "";
                            }
                            if (StringUtils.isBlank(signingKeyText)) {
                                return new ActivationError("Защищенная активация еще не настроена в этой версии приложения.");
                            }
                            try {
                                Set requiredFields = ActivationVerifier.requiredFields;
                                PrivateKey privateKey = offlineActivation.keyStore.getKeyPair().getPrivate();
                                privateKey.getClass();
                                if (StringUtils.isBlank(signingKeyText)) {
                                    throw new IllegalArgumentException("activation_public_key_missing");
                                }
                                KeyFactory keyFactory = KeyFactory.getInstance("Ed25519");
                                byte[] publicKeyBytes = ActivationVerifier.decodeBase64Url(signingKeyText);
                                PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
                                publicKey.getClass();
                                String timeOffsetText = storage.get("cached_server_time_offset_ms");
                                long timeOffset = 0;
                                if (timeOffsetText != null) {
                                    Long parsedOffset = StringPredicates.parseLong(timeOffsetText);
                                    if (parsedOffset != null) {
                                        timeOffset = parsedOffset.longValue();
                                    }
                                }
                                // The cached server offset corrects the device clock for the
                                // expiry check. For example, a clock of 1000000 ms and a stored
                                // -2000 check against 998000. Unparsable text leaves the offset at
                                // 0.
                                Instant now = Instant.ofEpochMilli(System.currentTimeMillis() + timeOffset);
                                now.getClass();
                                ActivationResult activationResult = ActivationVerifier.verifyActivation(packageText, privateKey, publicKey, signingKeyHash, encryptionKeyHash, requestId, clientNonce, now);
                                Instant instant = activationResult.expiresAt;
                                String packageId = activationResult.packageId;
                                // Replay is checked after the signature so that only a verified
                                // package id is compared with the last used one. A match throws
                                // activation_already_used, which the catch turns into its message.
                                if (rr.f(storage.get("offline_activation_used_package_id"), packageId)) {
                                    throw new IllegalArgumentException("activation_already_used");
                                }
                                // The verified package is only staged under pending keys here.
                                // Nothing in this branch marks it used, so the check above depends
                                // on other code writing the used id.
                                storage.put("offline_activation_pending_package_id", packageId);
                                String expiresAtText = instant.toString();
                                expiresAtText.getClass();
                                storage.put("offline_activation_pending_expires_at", expiresAtText);
                                storage.put("offline_activation_pending_capability", activationResult.capability);
                                storage.put("offline_activation_pending_olcrtc_uri", activationResult.olcrtcUri);
                                return new ActivationSuccess(packageId, instant);
                            } catch (Throwable th2) {
                                ResultUtils.exceptionOrNull(new Failure3(th2));
                                // Error codes thrown as exception messages become user texts.
                                // Several mismatch codes share the text about a package issued for
                                // another phone or request, and a null or unknown message gets the
                                // generic failure text.
                                return new ActivationError(th2.getMessage() == null ? "Не удалось проверить пакет активации. Попросите новый файл." : switch (th2.getMessage()) {
                                    case "activation_signing_key_mismatch" -> "Пакет выпущен для другого телефона или другого запроса.";
                                    case "activation_already_used" -> "Этот пакет уже был использован на телефоне.";
                                    case "activation_encryption_key_mismatch" -> "Пакет выпущен для другого телефона или другого запроса.";
                                    case "activation_expired" -> "Срок действия пакета закончился. Попросите новый пакет.";
                                    case "activation_request_mismatch" -> "Пакет выпущен для другого телефона или другого запроса.";
                                    case "activation_signature_invalid" -> "Подлинность пакета не подтверждена. Не импортируйте его.";
                                    default -> "Не удалось проверить пакет активации. Попросите новый файл.";
                                });
                            }
                        }
                    }
                    return new ActivationError("Сначала создайте запрос на этом телефоне.");
                }
                default: {
                    // The other kinds are in MainActivityActionHandlerLibraryParts.
                    throw new IllegalStateException("MainActivityActionHandler kind " + this.kind);
                }
            }
        } catch (Throwable th) {
            // The catch rethrows every throwable unchanged, checked ones included. sneakyThrow
            // never returns, and its return type lets this line be written as a throw statement.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so no ClassCastException occurs and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
