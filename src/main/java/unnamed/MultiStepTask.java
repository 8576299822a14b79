/*
 * Runs one of two jobs as a coroutine body, picked by kind. Kind 0 downloads an update manifest
 * capped at 131072 bytes, verifies its SHA256withECDSA signature against the manager's key, then
 * checks each field of the signed payload and returns an UpdateInfo. Kind 1 merges apps from
 * launcher activities, LauncherApps and installed applications into a deduplicated, sorted list of
 * AppEntry. invoke gets a fresh instance from create and runs its invokeSuspend with Unit; neither
 * branch suspends, so the result comes back directly. Each rejection calls
 * Failures.illegalArgument with a reason code and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import online.bravarix.mycoopvpn.MainActivity;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;

/**
 * One suspend lambda serving two jobs chosen by kind. Kind 0 fetches and checks the signed update
 * manifest for an UpdateManager and 1 builds the sorted app list for a MainActivity; the text
 * classification session for a TextClassifierHelper, which R8 merged in from Compose (every other
 * kind), is in MultiStepTaskLibraryParts. The target's type must match kind, since create casts it
 * by kind.
 */
public final class MultiStepTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke, create and invokeSuspend. Only 0 and 1 are handled here; any
     * other value throws IllegalStateException in all three.
     */
    public final int kind;
    public final Object target;

    public MultiStepTask(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    /**
     * The scope and completion arguments are cast to CoroutineScope and Continuation, so arguments
     * of other types throw ClassCastException. Both cases run the body on a new instance rather
     * than on this one.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope2 = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                return ((MultiStepTask) create(continuation, coroutineScope2)).invokeSuspend(unit);
            case 1:
                return ((MultiStepTask) create(continuation, coroutineScope2)).invokeSuspend(unit);
            default:
                // Other kinds are in MultiStepTaskLibraryParts.
                throw new IllegalStateException("MultiStepTask kind " + kind);
        }
    }

    /**
     * Builds a new task with the same target and kind, bound to the given continuation. The value
     * argument is not used.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (this.kind) {
            case 0:
                return new MultiStepTask((UpdateManager) this.target, continuation, 0);
            case 1:
                return new MultiStepTask((MainActivity) this.target, continuation, 1);
            default:
                // Other kinds are in MultiStepTaskLibraryParts.
                throw new IllegalStateException("MultiStepTask kind " + this.kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int kind = this.kind;
            Object target = this.target;
            TextClassifier classifier = null;
            switch (kind) {
                case 0: {
                    // A failed Result passed in is rethrown here, before any network work starts.
                    ResultKt.throwOnFailure(result);
                    UpdateManager updateManager = (UpdateManager) target;
                    // Both the manifest address (the update host setting, UpdateManager.manifestUrl)
                    // and the manager's manifest key (the embedded one in the app) must be
                    // non-blank, otherwise the run fails with update_not_configured.
                    if (!StringsKt.isBlank(UpdateManager.manifestUrl())
                            && !StringsKt.isBlank(updateManager.manifestKey)) {
                        // Once the connection is open, it is disconnected on every exit below:
                        // after a bad status or size, after a read or close failure, and after a
                        // successful read.
                        HttpURLConnection connection = updateManager.openConnection(UpdateManager.manifestUrl());
                        InputStream inputStream;
                        try {
                            int responseCode = connection.getResponseCode();
                            // Only 2xx codes pass. For example, 304 or 404 throws
                            // IllegalArgumentException with manifest_http.
                            if (200 > responseCode || responseCode >= 300) {
                                throw new IllegalArgumentException("manifest_http");
                            }
                            long contentLength = connection.getContentLengthLong();
                            // getContentLengthLong gives -1 when the length is unknown, so an
                            // unknown length passes here and is capped by the read loop instead. A
                            // declared 131072 passes, while 131073 fails with manifest_size.
                            if (-1L > contentLength || contentLength > 131072L) {
                                throw new IllegalArgumentException("manifest_size");
                            }
                            inputStream = connection.getInputStream();
                        } catch (Throwable e) {
                            connection.disconnect();
                            throw e;
                        }
                        byte[] body;
                        try {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The body is read in 8192-byte chunks and a running total is kept.
                            // Once the total exceeds 131072, reading stops with manifest_size,
                            // even if the server declared a smaller length or none. Sixteen full
                            // chunks reach exactly 131072 and still pass; one more byte fails.
                            byte[] buffer = new byte[8192];
                            long total = 0L;
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                total += (long) read;
                                if (total > 131072L) {
                                    throw new IllegalArgumentException("manifest_size");
                                }
                                stream.write(buffer, 0, read);
                            }
                            body = stream.toByteArray();
                        } catch (Throwable e) {
                            // On a read failure the stream goes to Closeables.closeFinally with
                            // that failure, and the failure is rethrown. Whatever leaves this
                            // block, including an exception from closeFinally itself, disconnects
                            // the connection first.
                            try {
                                Closeables.closeFinally(inputStream, e);
                                throw e;
                            } catch (Throwable failure) {
                                connection.disconnect();
                                throw failure;
                            }
                        }
                        try {
                            // On the normal path the stream is closed before the connection is
                            // disconnected, and a close failure also disconnects before it
                            // propagates.
                            inputStream.close();
                        } catch (Throwable e) {
                            connection.disconnect();
                            throw e;
                        }
                        connection.disconnect();
                        Regex hashPattern = UpdateValidator.SHA256_PATTERN;
                        int length = body.length;
                        // The upper bound repeats the read-loop cap. The case this check adds is
                        // an empty body, which is rejected as manifest_size.
                        if (1 <= length && length < 131073) {
                            Charset charset = Charsets.UTF_8;
                            // The body is decoded as UTF-8. Malformed JSON throws JSONException,
                            // which propagates rather than giving a reason code.
                            String manifestText = new String(body, charset);
                            JSONObject manifest = new JSONObject(manifestText);
                            // The schema must be exactly 1. A missing or non-numeric schema reads
                            // as -1 and fails with manifest_schema.
                            if (manifest.optInt("schema", -1) == 1) {
                                // The payload and the signature are base64url, while the manifest
                                // key uses standard base64 and is trimmed of surrounding
                                // whitespace first.
                                String encodedPayload = manifest.getString("payload");
                                // A missing field makes getString throw JSONException, and a bad
                                // base64url character makes decode throw IllegalArgumentException;
                                // both propagate without a reason code.
                                byte[] payload = Base64.getUrlDecoder().decode(encodedPayload);
                                String encodedSignature = manifest.getString("signature");
                                byte[] signature = Base64.getUrlDecoder().decode(encodedSignature);
                                // The decoded key bytes are read as an X.509 SubjectPublicKeyInfo
                                // for an EC key. Bytes that don't parse make generatePublic throw,
                                // which also propagates rather than giving manifest_key.
                                byte[] keyBytes = Base64.getDecoder()
                                        .decode(StringsKt.trim(updateManager.manifestKey)
                                                .toString());
                                PublicKey key = KeyFactory.getInstance("EC")
                                        .generatePublic(new X509EncodedKeySpec(keyBytes));
                                // Only an EC key over a field of at least 256 bits is accepted. A
                                // P-256 or P-384 key passes, a P-224 key fails with manifest_key,
                                // and a key of another type fails the same way.
                                if (key instanceof ECPublicKey && ((ECPublicKey) key).getParams().getCurve()
                                        .getField().getFieldSize() >= 256) {
                                    // The payload is only trusted when its ECDSA signature verifies.
                                    Object verified;
                                    try {
                                        // Any exception while verifying, such as a signature that
                                        // is not valid DER, is caught as a Failure3. It then
                                        // counts as false, so it ends in manifest_signature
                                        // instead of propagating.
                                        Signature verifier = Signature.getInstance("SHA256withECDSA");
                                        verifier.initVerify(key);
                                        verifier.update(payload);
                                        verified = verifier.verify(signature);
                                    } catch (Throwable e) {
                                        verified = new Failure3(e);
                                    }
                                    Boolean notVerified = Boolean.FALSE;
                                    if ((Boolean) (verified instanceof Failure3 ? notVerified : verified)) {
                                        Charset payloadCharset = Charsets.UTF_8;
                                        String payloadText = new String(payload, payloadCharset);
                                        // The signed payload is parsed as JSON only after
                                        // verification. Each getString or getLong below throws
                                        // JSONException if its field is missing.
                                        JSONObject info = new JSONObject(payloadText);
                                        String apkUrl = info.getString("apkUrl");
                                        // A URL that UpdateValidator.isValidApkUrl refuses fails
                                        // with apk_url before any other payload field is read.
                                        if (UpdateValidator.isValidApkUrl(apkUrl)) {
                                            String apkSha256 = info.getString("sha256");
                                            String certificateSha256 = info.getString("signingCertificateSha256");
                                            Regex pattern = UpdateValidator.SHA256_PATTERN;
                                            // Both digests must match SHA256_PATTERN. The APK
                                            // digest is checked first (apk_sha256), then the
                                            // certificate digest (certificate_sha256).
                                            if (pattern.matches(apkSha256)) {
                                                if (pattern.matches(certificateSha256)) {
                                                    long versionCode = info.getLong("versionCode");
                                                    if (versionCode > 0L) {
                                                        String versionName = info.getString("versionName");
                                                        // versionName must be non-blank and at most 80
                                                        // characters long, so an 81-character name fails.
                                                        if (!StringsKt.isBlank(versionName) && versionName.length() <= 80) {
                                                            String packageName = info.getString("packageName");
                                                            Locale locale = Locale.ROOT;
                                                            // The digests are lowercased with Locale.ROOT, so
                                                            // the stored values do not depend on the device
                                                            // locale.
                                                            String normalizedSha256 = apkSha256.toLowerCase(locale);
                                                            long sizeBytes = info.getLong("sizeBytes");
                                                            // sizeBytes must be between 1 and 500000000
                                                            // inclusive; 0 or 500000001 fails.
                                                            if (1L <= sizeBytes && sizeBytes < 500000001L) {
                                                                String normalizedCertificate = certificateSha256.toLowerCase(locale);
                                                                // A missing minSdk defaults to 26. The accepted
                                                                // range is 26 to 100, so 25 fails.
                                                                int minSdk = info.optInt("minSdk", 26);
                                                                if (26 <= minSdk && minSdk < 101) {
                                                                    boolean critical = info.optBoolean("critical", false);
                                                                    // The UpdateInfo is built before the last three
                                                                    // checks, which compare the payload with the running
                                                                    // app and device. A well-formed, signed manifest can
                                                                    // still be refused by them.
                                                                    UpdateInfo update = new UpdateInfo(versionCode, versionName,
                                                                            packageName, apkUrl, normalizedSha256, sizeBytes,
                                                                            normalizedCertificate, minSdk, critical);
                                                                    // The package name must equal the running app's
                                                                    // package exactly, case included; otherwise the run
                                                                    // fails with package_name.
                                                                    if (packageName.equals(((MainActivity) updateManager.activity)
                                                                            .getPackageName())) {
                                                                        // The update must not need a newer platform than the
                                                                        // device has. For example, minSdk 30 on SDK 29 fails
                                                                        // with min_sdk.
                                                                        if (minSdk <= Build.VERSION.SDK_INT) {
                                                                            // The APK URL's host must pass
                                                                            // updateManager.isAllowedHost, else the run fails
                                                                            // with apk_host.
                                                                            if (updateManager.isAllowedHost(apkUrl)) {
                                                                                return update;
                                                                            }
                                                                            Failures.illegalArgument("apk_host");
                                                                            return null;
                                                                        }
                                                                        Failures.illegalArgument("min_sdk");
                                                                        return null;
                                                                    }
                                                                    Failures.illegalArgument("package_name");
                                                                    return null;
                                                                }
                                                                // This message is shared by four checks: the minSdk
                                                                // range here, then, moving outward, sizeBytes,
                                                                // versionName and versionCode. A failure does not
                                                                // tell which of these checks failed.
                                                                Failures.illegalArgument("Failed requirement.");
                                                                return null;
                                                            }
                                                            Failures.illegalArgument("Failed requirement.");
                                                            return null;
                                                        }
                                                        Failures.illegalArgument("Failed requirement.");
                                                        return null;
                                                    }
                                                    // versionCode must be positive, so 0 or a negative
                                                    // value fails here.
                                                    Failures.illegalArgument("Failed requirement.");
                                                    return null;
                                                }
                                                Failures.illegalArgument("certificate_sha256");
                                                return null;
                                            }
                                            Failures.illegalArgument("apk_sha256");
                                            return null;
                                        }
                                        Failures.illegalArgument("apk_url");
                                        return null;
                                    }
                                    Failures.illegalArgument("manifest_signature");
                                    return null;
                                }
                                Failures.illegalArgument("manifest_key");
                                return null;
                            }
                            Failures.illegalArgument("manifest_schema");
                            return null;
                        }
                        Failures.illegalArgument("manifest_size");
                        return null;
                    }
                    Failures.illegalArgument("update_not_configured");
                    return null;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    Context context = (MainActivity) target;
                    List list = MainActivity.browserPackages;
                    Object emptyList = EmptyList.e;
                    Intent intent = new Intent("android.intent.action.MAIN")
                            .addCategory("android.intent.category.LAUNCHER");
                    // Launcher activities are read once here and reused twice: for the package set
                    // below and as the first source of entries.
                    Iterable launcherActivities = context.getPackageManager().queryIntentActivities(intent, 512);
                    ArrayList launcherPackages = new ArrayList<>();
                    // Entries with no activity info, or a null or blank package name, are skipped.
                    for (ResolveInfo info : (Iterable<ResolveInfo>) launcherActivities) {
                        ActivityInfo activityInfo = info.activityInfo;
                        String packageName;
                        if (activityInfo == null || (packageName = activityInfo.packageName) == null
                                || StringsKt.isBlank(packageName)) {
                            packageName = null;
                        }
                        if (packageName != null) {
                            launcherPackages.add(packageName);
                        }
                    }
                    // This set is used to test whether an installed app has a launcher activity.
                    Set launcherPackageSet = CollectionsKt.toSet(launcherPackages);
                    Object activityList;
                    try {
                        // LauncherApps is asked for the current user's activities. A missing
                        // service or a null list gives the fallback, and any exception is caught
                        // as Failure3, which is then replaced by EmptyList.e, so this source
                        // failing does not stop the run.
                        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
                        if (launcherApps != null) {
                            activityList = launcherApps.getActivityList(null, android.os.Process.myUserHandle());
                        } else {
                            activityList = null;
                        }
                        if (activityList == null) {
                            activityList = emptyList;
                        }
                    } catch (Throwable e) {
                        activityList = new Failure3(e);
                    }
                    Iterable launcherInfos = (List) (!(activityList instanceof Failure3) ? activityList : emptyList);
                    PackageManager packageManager = context.getPackageManager();
                    Iterable installedApplications;
                    // From API 33 the flags overload is called through TextApiCompat; older
                    // releases take the int overload with no flags.
                    if (Build.VERSION.SDK_INT >= 33) {
                        installedApplications = packageManager.getInstalledApplications(TextApiCompat.defaultApplicationInfoFlags());
                    } else {
                        installedApplications = packageManager.getInstalledApplications(0);
                    }
                    ArrayList launchableApps = new ArrayList<>();
                    for (Object candidate : installedApplications) {
                        ApplicationInfo applicationInfo = (ApplicationInfo) candidate;
                        // Keeps enabled apps other than this app's own package that either appear
                        // in the launcher set or have a launch intent. getLaunchIntentForPackage
                        // is only called when the set lookup misses.
                        if (applicationInfo.enabled && !CollectionHelpers.equal(applicationInfo.packageName, "online.bravarix.mycoopvpn")
                                && (launcherPackageSet.contains(applicationInfo.packageName)
                                || context.getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName) != null)) {
                            launchableApps.add(candidate);
                        }
                    }
                    // Entries are added from three sources in order: launcher activities,
                    // LauncherApps activities, then the kept installed apps. The same package can
                    // come from more than one source.
                    List entries = CollectionHelpers.newListBuilder();
                    for (ResolveInfo resolveInfo : (Iterable<ResolveInfo>) launcherActivities) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        AppEntry entry;
                        if (activityInfo != null) {
                            String packageName = activityInfo.packageName;
                            if (packageName != null) {
                                if (StringsKt.isBlank(packageName)) {
                                    packageName = null;
                                }
                                if (packageName != null && !packageName.equals("online.bravarix.mycoopvpn")) {
                                    // A blank label falls back to the package name, so an app
                                    // com.example.x with a blank label is listed as com.example.x.
                                    String label = resolveInfo.loadLabel(context.getPackageManager()).toString();
                                    if (StringsKt.isBlank(label)) {
                                        label = null;
                                    }
                                    if (label == null) {
                                        label = packageName;
                                    }
                                    entry = new AppEntry(label, packageName, false);
                                } else {
                                    entry = null;
                                }
                            } else {
                                entry = null;
                            }
                        } else {
                            entry = null;
                        }
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                    // The second source excludes this app's own package and skips blank package
                    // names, like the first source.
                    for (LauncherActivityInfo launcherActivityInfo : (Iterable<LauncherActivityInfo>) launcherInfos) {
                        String packageName = launcherActivityInfo.getApplicationInfo().packageName;
                        if (StringsKt.isBlank(packageName)) {
                            packageName = null;
                        }
                        AppEntry appEntry;
                        if (packageName == null || packageName.equals("online.bravarix.mycoopvpn")) {
                            appEntry = null;
                        } else {
                            String label = launcherActivityInfo.getLabel().toString();
                            if (StringsKt.isBlank(label)) {
                                label = null;
                            }
                            if (label == null) {
                                label = packageName;
                            }
                            appEntry = new AppEntry(label, packageName, false);
                        }
                        if (appEntry != null) {
                            entries.add(appEntry);
                        }
                    }
                    // The third source needs no own-package check here, since the filter above
                    // already excluded that package.
                    int appCount = launchableApps.size();
                    int appIndex = 0;
                    while (appIndex < appCount) {
                        Object next = launchableApps.get(appIndex);
                        appIndex++;
                        ApplicationInfo applicationInfo = (ApplicationInfo) next;
                        String packageName = applicationInfo.packageName;
                        if (StringsKt.isBlank(packageName)) {
                            packageName = null;
                        }
                        AppEntry appEntry;
                        if (packageName != null) {
                            String label = applicationInfo.loadLabel(context.getPackageManager()).toString();
                            if (StringsKt.isBlank(label)) {
                                label = null;
                            }
                            if (label == null) {
                                label = packageName;
                            }
                            appEntry = new AppEntry(label, packageName, false);
                        } else {
                            appEntry = null;
                        }
                        if (appEntry != null) {
                            entries.add(appEntry);
                        }
                    }
                    List builtEntries = CollectionHelpers.build(entries);
                    ArrayList otherApps = new ArrayList<>();
                    ListIterator iterator = builtEntries.listIterator(0);
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // Drops any entry for this app's own package from the combined list.
                        if (!CollectionHelpers.equal(((AppEntry) next).packageName, "online.bravarix.mycoopvpn")) {
                            otherApps.add(next);
                        }
                    }
                    ArrayList visibleApps = new ArrayList<>();
                    int otherCount = otherApps.size();
                    int otherIndex = 0;
                    while (otherIndex < otherCount) {
                        Object next = otherApps.get(otherIndex);
                        otherIndex++;
                        AppEntry appEntry = (AppEntry) next;
                        // Entries whose package is listed in MainActivity.googleServicePackages
                        // are removed.
                        if (!MainActivity.googleServicePackages.contains(appEntry.packageName)) {
                            visibleApps.add(next);
                        }
                    }
                    // HashSet.add returns false for a package already seen, so only the first
                    // entry per package stays. Its label therefore comes from the earliest source:
                    // a launcher-activity label is kept over a LauncherApps label, which is kept
                    // over an application label.
                    HashSet seenPackages = new HashSet<>();
                    ArrayList uniqueApps = new ArrayList<>();
                    int visibleCount = visibleApps.size();
                    int visibleIndex = 0;
                    while (visibleIndex < visibleCount) {
                        Object next = visibleApps.get(visibleIndex);
                        visibleIndex++;
                        if (seenPackages.add(((AppEntry) next).packageName)) {
                            uniqueApps.add(next);
                        }
                    }
                    // The unique entries are sorted with ComparatorLambda(16); if no app
                    // qualifies, the result is an empty list.
                    return CollectionsKt.sortedWith(uniqueApps, new ComparatorLambda(16));
                }
                default: {
                    // Other kinds are in MultiStepTaskLibraryParts.
                    throw new IllegalStateException("MultiStepTask kind " + kind);
                }
            }
        } catch (Throwable thrown) {
            // Whatever escapes either branch, such as an IOException from the connection or a
            // JSONException from parsing, reaches the caller as the same object, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
