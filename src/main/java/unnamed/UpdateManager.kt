package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import online.bravarix.mycoopvpn.MainActivity
import online.bravarix.mycoopvpn.R
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.security.MessageDigest
import java.util.Locale

/**
 * Checks for, downloads, verifies and installs app updates.
 *
 * MainActivity starts a check with launchDownload (UpdateNotifier decides, notifies and, for a
 * persistent run, downloads); the screen's update row (DispatchTask kind 5) reads status and calls
 * checkForUpdates, startDownload or the install job. The lazy-list item animator that R8 merged
 * into this class (its no-argument constructor) is in UpdateManagerLibraryParts.
 */
class UpdateManager {
    @JvmField val activity: Any
    var notifier: Any? = null
    val actionHandler: Any
    val callback: Any
    @JvmField val scope: Any
    val allowedHosts: Collection<*>
    var currentState: Any?
        get() = status
        set(value) {
            status = value
        }
    var checkJob: Any? = null

    /** The last published UpdateState, under the name DispatchTask reads (currentState here). */
    @JvmField var status: Any? = null

    /** The update the last check found above the installed version, or null. */
    @JvmField var pending: UpdateInfo? = null

    /** The verified APK staged for install, once a download or check found one. */
    @JvmField var downloadedPackage: DownloadedPackage? = null

    /** The install step DispatchTask kind 5 launches (UpdateInstallTask), one at a time. */
    @JvmField var installJob: Job? = null

    /**
     * The public key (base64 X.509 SPKI, EC) that the manifest's signature must verify with
     * (MultiStepTask kind 0): the app's embedded MANIFEST_PUBLIC_KEY; only tests pass their own.
     */
    @JvmField val manifestKey: String

    constructor(
        activity: MainActivity,
        notifier: NotificationBuilderHolder,
        actionHandler: MainActivityActionHandler,
        callback: UpdateCallback
    ) : this(activity, notifier, actionHandler, callback, MANIFEST_PUBLIC_KEY)

    constructor(
        activity: MainActivity,
        notifier: NotificationBuilderHolder,
        actionHandler: MainActivityActionHandler,
        callback: UpdateCallback,
        manifestKey: String
    ) {
        this.manifestKey = manifestKey
        this.activity = activity
        this.notifier = notifier
        this.actionHandler = actionHandler
        this.callback = callback
        // SupervisorJob keeps one failed check from cancelling the scope for later checks. Network
        // work switches to Dispatchers.IO.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // The allow list is a comma-separated string. Entries are trimmed, blanks are dropped, and
        // entries are lowercased so they match the lowercased URI host in isAllowedHost.
        allowedHosts = "api.updates.example"
            .split(',')
            .map { host -> host.trim() }
            .filter { host -> !host.isBlank() }
            .map { host -> host.lowercase(Locale.ROOT) }
            .toSet()
        currentState = IdleState.INSTANCE
    }

    suspend fun downloadUpdate(update: UpdateInfo) {
        publish(DownloadingState(null))
        val result = runCatching {
            withContext(Dispatchers.IO) {
                // A cached file that already passes every check is reused, and no download
                // happens. hasVerifiedDownload deletes any file that fails, so a rejected file
                // never survives into this attempt.
                if (!hasVerifiedDownload(update)) {
                    val target = updateFile()
                    target.parentFile?.mkdirs()
                    val connection = openConnection(update.apkUrl)
                    try {
                        if (connection.responseCode != HttpURLConnection.HTTP_OK) error("download_http")
                        connection.inputStream.use { input ->
                            target.outputStream().use { output -> input.copyTo(output) }
                        }
                    } finally {
                        connection.disconnect()
                    }
                    // The freshly written file gets the same size, hash and signer checks. On
                    // failure it is already deleted, and the error code maps to the generic
                    // message.
                    if (!hasVerifiedDownload(update)) error("apk_sha256")
                }
                updateFile()
            }
        }
        if (result.isSuccess) {
            downloadedPackage = DownloadedPackage(update, result.getOrThrow())
            publish(DownloadedState.INSTANCE)
            val notifierHolder = notifier as NotificationBuilderHolder
            val context: Context = notifierHolder.activity
            // Below API 33, notifications need no runtime permission. From 33 on, the notification
            // is skipped unless POST_NOTIFICATIONS is granted (0 is PERMISSION_GRANTED).
            if (Build.VERSION.SDK_INT < 33 ||
                context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0
            ) {
                val manager = notifierHolder.notificationManager()
                val channel = NotificationChannel("bravarix_app_updates_v1", "Обновления", 3)
                channel.description = "Новые версии EXAMPLE TUNNEL"
                // Creating a channel that already exists does not add a second one, so this can
                // run on every finished download.
                manager.createNotificationChannel(channel)
                val readyManager = notifierHolder.notificationManager()
                val builder = Notification.Builder(context, "bravarix_app_updates_v1")
                    .setSmallIcon(R.drawable.ic_notification_shield)
                    .setCategory("status")
                readyManager.notify(
                    2301,
                    builder.setContentTitle("Обновление готово")
                        .setContentText("Обновление загружено. Завершите установку в приложении.")
                        .setStyle(
                            Notification.BigTextStyle()
                                .bigText("Обновление загружено. Завершите установку в приложении.")
                        )
                        .setContentIntent(notifierHolder.contentIntent())
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setShowWhen(false)
                        .addAction(
                            Notification.Action.Builder(0, "Установить", notifierHolder.contentIntent()).build()
                        )
                        .build()
                )
            }
        } else {
            updateFile().delete()
            downloadedPackage = null
            publish(errorState(result.exceptionOrNull()))
        }
    }

    /** Returns true when the cached APK matches the manifest size, hash and signing checks. */
    fun hasVerifiedDownload(update: UpdateInfo): Boolean {
        val file = updateFile()
        // Size is checked before hashing. A missing file or a wrong size skips the hash and
        // deletes the file.
        if (file.isFile && file.length() == update.apkFileSize) {
            val digest = MessageDigest.getInstance("SHA-256")
            FileInputStream(file).use { stream ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = stream.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            // toHex yields lowercase hex and this comparison is case-sensitive, so apkSha256 must
            // be lowercase to match.
            if (digest.digest().toHex() != update.apkSha256) {
                file.delete()
                return false
            }
            val verification = runCatching { verifyDownloadedApk(file, update) }
            if (verification.exceptionOrNull() != null) {
                file.delete()
            }
            return verification.isSuccess
        }
        file.delete()
        return false
    }

    fun check(showChecking: Boolean, forceReinstall: Boolean) {
        // Only one check runs at a time. A call made while a check is active is ignored, including
        // its flags.
        val job = checkJob as Job?
        if (job != null && job.isActive) return
        // Without showChecking, the Checking and UpToDate states stay silent, but failures are
        // still published.
        if (showChecking) publish(CheckingState.INSTANCE)
        checkJob = (scope as CoroutineScope).launch {
            // The manifest is fetched and its signature checked by MultiStepTask kind 0, the same
            // verified path launchDownload takes; an unsigned or altered manifest fails here.
            val manifest = runCatching {
                withContext(Dispatchers.IO, fetchVerifiedManifest()) as UpdateInfo
            }
            val update = manifest.getOrElse { failure ->
                publish(errorState(failure))
                return@launch
            }
            if (update.versionCode <= 2026072583L && !forceReinstall) {
                if (showChecking) publish(UpToDateState.INSTANCE)
                return@launch
            }
            pending = update
            downloadUpdate(update)
        }
    }

    fun publish(state: UpdateState) {
        // The state is stored before the callback runs, so the callback sees it as currentState.
        currentState = state
        (callback as UpdateCallback).onUpdateStateChanged(state)
    }

    fun openDownloaded() {
        val mainActivity = activity as MainActivity
        val file = updateFile()
        if (!file.isFile) {
            publish(ErrorState("Файл обновления не найден. Проверьте обновления ещё раз."))
            return
        }
        // Without the install-unknown-apps permission, the settings screen opens and DownloadedState
        // is republished. The ready state stays, so the user can retry after granting.
        if (!mainActivity.packageManager.canRequestPackageInstalls()) {
            mainActivity.startActivity(
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + mainActivity.packageName)
                )
            )
            publish(DownloadedState.INSTANCE)
            return
        }
        (actionHandler as MainActivityActionHandler).launchOnUiThread { _ ->
            val authority = mainActivity.packageName + ".updateprovider"
            val contentUri = runCatching {
                FileProvider.getUriForFile(mainActivity, authority, file)
            }.getOrNull() ?: return@launchOnUiThread
            val installIntent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(contentUri, "application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val launched = runCatching { mainActivity.startActivity(installIntent) }.isSuccess
            if (!launched) {
                publish(ErrorState("Не удалось открыть установщик Android."))
            }
        }
    }

    /** Accepts the manifest host (the update host setting) or any host from the configured allow list. */
    fun isAllowedHost(url: String): Boolean {
        // A URL that cannot be parsed, or one without a host, is rejected.
        val host = runCatching { URI(url).host?.lowercase(Locale.ROOT) }.getOrNull() ?: return false
        val manifestHost = runCatching {
            URI(manifestUrl()).host?.lowercase(Locale.ROOT)
        }.getOrNull()
        return host == manifestHost || (allowedHosts as Set<*>).contains(host)
    }

    fun openConnection(url: String): HttpURLConnection {
        if (UrlPolicy.isSecure(url) && isAllowedHost(url)) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 30000
            // Redirects are not followed, so a response cannot move the request to a host outside
            // the allow list. A redirect arrives as a non-200 code and fails as an HTTP error.
            connection.instanceFollowRedirects = false
            connection.useCaches = false
            connection.setRequestProperty("Accept", "application/json, application/vnd.android.package-archive")
            return connection
        }
        // Errors.fail never returns here, because every path of this function that completes must
        // produce a connection; the throw after it only tells the compiler so.
        Errors.fail("update_host")
        throw IllegalStateException("update_host")
    }

    fun updateFile(): File {
        return File((activity as MainActivity).cacheDir, "verified-updates/update.apk")
    }

    /** Checks package name, version and that the APK is signed by the installed app's signers. */
    fun verifyDownloadedApk(apk: File, manifest: UpdateInfo) {
        val mainActivity: Context = activity as MainActivity
        val sdkInt = Build.VERSION.SDK_INT
        val publicKeyFlags = if (sdkInt >= Build.VERSION_CODES.P) {
            PackageManager.GET_SIGNING_CERTIFICATES
        } else {
            @Suppress("DEPRECATION")
            PackageManager.GET_SIGNATURES
        }
        val archiveInfo = mainActivity.packageManager.getPackageArchiveInfo(
            apk.absolutePath,
            0
        ) ?: error("apk_parse")
        if (archiveInfo.packageName != mainActivity.packageName) {
            Errors.fail("apk_package")
        }
        @Suppress("DEPRECATION")
        val archiveVersionCode = if (sdkInt >= Build.VERSION_CODES.P) {
            archiveInfo.longVersionCode
        } else {
            archiveInfo.versionCode.toLong()
        }
        // The archive must carry exactly the manifest version and be above the same fixed
        // threshold that check uses. forceReinstall only skips check's comparison, not this one.
        if (archiveVersionCode != manifest.versionCode || archiveVersionCode <= 2026072583L) {
            Errors.fail("apk_version")
        }

        // The file is closed in finally even when verify throws.
        val randomAccessFile = RandomAccessFile(apk, "r")
        val verification = try {
            val length = randomAccessFile.length()
            val channel = randomAccessFile.channel
            ApkSignatureVerifier.verify(FileRange(channel, 0L, length))
        } finally {
            randomAccessFile.close()
        }
        if (!verification.isVerified) {
            Errors.fail("apk_signature")
        }
        val archiveSigners = verification.certificates
            .map { certificate -> MessageDigest.getInstance("SHA-256").digest(certificate.encoded).toHex() }
            .toSet()
        val installedPackage = mainActivity.packageManager.getPackageInfo(
            mainActivity.packageName,
            publicKeyFlags
        )
        val installedSigners = signerDigests(installedPackage).toSet()
        // An empty archive signer set is rejected explicitly, because it would otherwise equal the
        // empty set that signerDigests returns when signingInfo is missing.
        if (archiveSigners.isEmpty() || archiveSigners != installedSigners) {
            Errors.fail("apk_signer")
        }
        // The manifest signer digest must be one of the verified archive signers, in the same
        // lowercase hex form that toHex produces.
        if (manifest.signerSha256 !in archiveSigners) {
            Errors.fail("apk_manifest_signer")
        }
    }

    private fun signerDigests(packageInfo: PackageInfo): List<String> {
        // From API 28, a single signer reports its certificate history, while several signers
        // report the current signers. A missing signingInfo gives an empty list.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signing = packageInfo.signingInfo ?: return emptyList()
            if (signing.hasMultipleSigners()) {
                signing.apkContentsSigners
            } else {
                signing.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            packageInfo.signatures.orEmpty()
        }
        return signatures.map { signature ->
            MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()).toHex()
        }
    }

    /**
     * The check MainActivity starts (onCreate, the update notification, the install permission
     * coming back): UpdateNotifier fetches the verified manifest, publishes the result, notifies
     * unless silent and, for a persistent run, downloads or installs. A run already going keeps
     * going and this call is dropped.
     */
    fun launchDownload(silent: Boolean, persistent: Boolean) {
        val job = checkJob as Job?
        if (job != null && job.isActive) return
        checkJob = (scope as CoroutineScope).launch {
            UpdateNotifier(this@UpdateManager, silent, persistent).invoke(this)
        }
    }

    /** check under the name the screen's update row calls. */
    fun checkForUpdates(showChecking: Boolean, forceReinstall: Boolean) {
        check(showChecking, forceReinstall)
    }

    /**
     * Downloads the update the last check found (the screen's "Обновить"). Without one, it checks
     * again, which downloads what it finds.
     */
    fun startDownload() {
        val update = pending
        if (update == null) {
            check(true, false)
            return
        }
        val job = checkJob as Job?
        if (job != null && job.isActive) return
        checkJob = (scope as CoroutineScope).launch { downloadUpdate(update) }
    }

    /** The notification holder, under the name UpdateNotifier reads. */
    val settings: Any?
        get() = notifier

    /** publish under the name UpdateNotifier calls. */
    fun setState(state: UpdateState) {
        publish(state)
    }

    /** friendlyMessage under the name UpdateNotifier calls. */
    fun errorMessage(error: Throwable?): String = friendlyMessage(error)

    /** Installs the staged APK (openDownloaded), as UpdateNotifier and UpdateInstallTask call it. */
    fun install() {
        openDownloaded()
    }

    /** downloadUpdate under the name UpdateNotifier calls. */
    suspend fun download(update: UpdateInfo) {
        downloadUpdate(update)
    }

    /** The staged APK's file (updateFile), as TaskCoroutine kind 5 names it. */
    fun getStagedApk(): File = updateFile()

    /** verifyDownloadedApk under the name TaskCoroutine kind 5 calls. */
    fun verifyDownload(apk: File, manifest: UpdateInfo) {
        verifyDownloadedApk(apk, manifest)
    }

    /** The signed-manifest fetch (MultiStepTask kind 0) as a block for withContext. */
    @Suppress("UNCHECKED_CAST")
    fun fetchVerifiedManifest(): suspend CoroutineScope.() -> Any? =
        MultiStepTask(this, null, 0) as suspend CoroutineScope.() -> Any?

    /** The error state for a failure: its message for the screen, and its code (the exception's message). */
    fun errorState(error: Throwable?): ErrorState = ErrorState(friendlyMessage(error), error?.message)

    companion object {
        /** The app's embedded manifest signing key (base64 SPKI, EC P-256); see manifestKey. */
        const val MANIFEST_PUBLIC_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE6GK0+QAEk0qhIt2QmR33cuUsL3LJwa1dH1agdUomnhl7hijdjjI1uHvaWT3+nLzVzIhgkkJpxIV3iUiMxwbqaA=="

        /**
         * The one setting for the update host: the system property mycoopvpn.update.base, for
         * example http://127.0.0.1:PORT for the backend stand-in on this machine (StandInBackend),
         * else DEFAULT_UPDATE_BASE. Plain http is accepted only for such a loopback base (UrlPolicy).
         */
        const val UPDATE_BASE_PROPERTY = "mycoopvpn.update.base"
        const val DEFAULT_UPDATE_BASE = "https://api.updates.example"
        const val MANIFEST_PATH = "/mobile-updates/direct/manifest.json"

        /** The update host: the setting when set and non-blank, else the default; no trailing '/'. */
        @JvmStatic
        fun updateBase(): String {
            val configured = System.getProperty(UPDATE_BASE_PROPERTY)?.trim()
            return (if (configured.isNullOrEmpty()) DEFAULT_UPDATE_BASE else configured).trimEnd('/')
        }

        /** The signed manifest's address on the update host. */
        @JvmStatic
        fun manifestUrl(): String = updateBase() + MANIFEST_PATH

        /**
         * Whether a verified APK for update is staged (SuspendBackgroundTask kind 1, UpdateNotifier);
         * a file that fails is deleted, and any error counts as not verified.
         */
        @JvmStatic
        fun verifyApk(manager: UpdateManager, update: UpdateInfo): Boolean =
            runCatching { manager.hasVerifiedDownload(update) }.getOrDefault(false)

        @JvmStatic
        fun friendlyMessage(error: Throwable?): String {
            // Any other code, or a null error, falls back to the generic message.
            return when (error?.message) {
                "update_not_configured" -> "Обновления для этой сборки пока не настроены."
                "min_sdk" -> "Новая версия требует более свежую версию Android."
                "download_http", "manifest_http" -> "Сервер обновлений временно не отвечает. Попробуйте позже."
                else -> "Не удалось безопасно проверить обновление. Попробуйте ещё раз."
            }
        }

        @JvmStatic
        fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
    }
}
