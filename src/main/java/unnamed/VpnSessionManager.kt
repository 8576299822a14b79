/*
 * Builds one Android VPN interface and runs the Veltatro engine on its file descriptor.
 * establishTunnel configures a VpnService.Builder with the address, route, DNS servers and app
 * rules, and establishes it. It then swaps the new descriptor into an AtomicReference, stops the
 * running engine, closes the old descriptor and starts the engine on the new fd. Two pieces of
 * state are shared: that descriptor reference, and an AllowedApps record that keeps the applied
 * package set only after a successful start. Every entry point that touches them locks on the
 * manager instance, so replacement, restart and stop never interleave.
 */
package unnamed

import android.net.Network
import android.net.VpnService
import android.os.ParcelFileDescriptor

import java.io.File
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicReference

import veltatro.Veltatro

class VpnSessionManager {
    /**
     * These fields are declared as Any? and cast at each use, so the constructor must store a
     * VpnService, an EngineHost, an AllowedApps and an AtomicReference of ParcelFileDescriptor in
     * them.
     */
    var service: Any? = null
    var engine: Any? = null
    var state: Any? = null
    var tunDescriptor: Any? = null

    constructor(service: VpnService) {
        val engineHost = EngineHost(service.filesDir, ServiceHooks(service))
        this.service = service
        this.engine = engineHost
        // The reference starts empty, so restartTunnel returns vpn_tun_unavailable until an
        // establishTunnel call succeeds.
        this.tunDescriptor = AtomicReference<ParcelFileDescriptor?>(null)
        val allowedApps = AllowedApps()
        allowedApps.packages = EmptyPackageSet.instance
        this.state = allowedApps
    }

    companion object {

        // Bits of mask: 4 = default DNS list, 8 = selection flag off, 16 = no underlying networks.
        @JvmStatic
        fun establishTunnel(
            manager: VpnSessionManager,
            profile: ProfileConfig,
            selectedPackages: Set<String>,
            dnsServers: List<String>?,
            networks: Array<Network>?,
            mask: Int
        ): EngineResult {
            var dnsServers = dnsServers
            var networks = networks
            // For example, mask 20 (4 + 16) replaces the DNS list with the default address and
            // drops the underlying networks, while selectionFlag stays true because bit 8 is
            // clear.
            if ((mask and 4) != 0) dnsServers = ListHelpers.of("1.1.1.1")
            val selectionFlag = (mask and 8) == 0
            if ((mask and 16) != 0) networks = null
            // This locks the same monitor as the @Synchronized instance methods.
            return synchronized(manager) {
                val allowedApps = manager.state as AllowedApps
                // The allow list is cleared before any early return, so a failed attempt leaves no
                // stale package set behind.
                allowedApps.packages = EmptyPackageSet.instance
                val dir = (manager.service as VpnService).getExternalFilesDir(null)
                val file = if (dir != null) LogFiles.diagnosticsFile(dir) else null
                // Deleting the diagnostics file means logStage lines written later in this attempt
                // start a fresh file.
                file?.delete()

                val builder = (manager.service as VpnService).Builder()
                    .setSession("Sample Tunnel")
                    .setMtu(1280)
                    .addAddress("198.18.0.1", 15)
                    .addRoute("0.0.0.0", 0)

                if (networks != null) builder.setUnderlyingNetworks(networks as Array<Network>)

                val mapped = dnsServers!!.map { TextHelpers.trimmed(it).toString() }
                val validDns = CollectionHelpers.copyToList(mapped.filter { !TextHelpers.isBlankText(it) })
                val finalDns = if (validDns.isEmpty()) ListHelpers.of("1.1.1.1") else validDns
                // Any address that fails to resolve or that the builder rejects is skipped without
                // error.
                finalDns.forEach { dns -> runCatching { builder.addDnsServer(InetAddress.getByName(dns)) } }

                val ownPkg = (manager.service as VpnService).packageName
                val desired = AppSelection.resolve(selectedPackages, ownPkg, selectionFlag)

                // With no apps selected, the service's own package is disallowed so its traffic
                // bypasses the tunnel, and a failure here aborts the attempt.
                if (desired.isEmpty()) {
                    val excl = runCatching { builder.addDisallowedApplication((manager.service as VpnService).packageName) }
                    if (excl.exceptionOrNull() != null) {
                        val err = EngineFailure("vpn_app_exclusion_failed", "Не удалось подготовить безопасный VPN-маршрут")
                        manager.logStage("app_exclusion", err)
                        return err
                    }
                }

                // Only packages the builder accepted are kept; a rejected package is dropped by
                // the failed runCatching.
                val applied = desired.filter { pkg -> runCatching { builder.addAllowedApplication(pkg) }.isSuccess }

                // If any selected package was rejected, the whole attempt fails before establish.
                // For example, desired {a, b} with b rejected gives applied [a], the sizes differ,
                // and vpn_selected_app_unavailable is returned.
                if (desired.isNotEmpty() && (applied.size != desired.size || CollectionHelpers.copyToSet(applied) != CollectionHelpers.copyToSet(desired))) {
                    val err = EngineFailure("vpn_selected_app_unavailable", "Не удалось применить список приложений. Обновите выбор и повторите подключение.")
                    manager.logStage("selected_apps", err)
                    return err
                }
                val established = runCatching { builder.establish() }
                if (established.exceptionOrNull() != null) {
                    val err = EngineFailure("vpn_tun_establish_failed", "Не удалось создать VPN-туннель")
                    manager.logStage("tun_establish_exception", err)
                    return err
                }
                val pfd = established.getOrNull()
                if (pfd == null) {
                    val err = EngineFailure("vpn_tun_establish_failed", "Не удалось создать VPN-туннель")
                    manager.logStage("tun_establish", err)
                    return err
                }
                // The order is: publish the new descriptor, stop the engine that may still use the
                // old one, then close the old descriptor.
                val previousPfd = (manager.tunDescriptor as AtomicReference<ParcelFileDescriptor?>).getAndSet(pfd)
                val stopPrevious = EngineResults.from(Veltatro.stop())
                previousPfd?.close()
                if (stopPrevious is EngineFailure) {
                    manager.logStage("replacement_engine_stop", stopPrevious)
                    return stopPrevious
                }
                // The reference is re-checked before its fd is handed to the engine; if it no
                // longer holds this descriptor, the result is vpn_tun_closed.
                if ((manager.tunDescriptor as AtomicReference<*>).get() !== pfd) {
                    return EngineFailure("vpn_tun_closed", "VPN-туннель остановлен")
                }

                // Reading fd can throw once the descriptor is closed, and that case is also
                // reported as vpn_tun_closed.
                val tunFd = runCatching { pfd.fd }.getOrNull()
                if (tunFd == null) {
                    val err = EngineFailure("vpn_tun_closed", "VPN-туннель остановлен")
                    return err
                }
                Veltatro.setTunFd(tunFd)
                val host = manager.engine as EngineHost
                val startResult = EngineResults.from(Veltatro.start(profile.config, (host.handle as File).absolutePath))

                if (startResult is EngineFailure) {
                    manager.logStage("engine_start", startResult)
                    // After a failed start, the engine is stopped again and its result ignored,
                    // while the new descriptor stays in tunDescriptor.
                    EngineResults.from(Veltatro.stop())
                    (manager.state as AllowedApps).packages = EmptyPackageSet.instance
                    return startResult
                }

                val appliedApps = manager.state as AllowedApps
                // The allow list is recorded only once the engine has started successfully.
                appliedApps.packages = CollectionHelpers.copyToSet(applied)
                startResult
            }
        }
    }

    fun logStage(stage: String, error: EngineFailure) {
        // Logging is best effort: a missing external directory or any write exception is
        // swallowed. Only the stage and the failure code are written, not the message.
        runCatching {
            val dir = (service as VpnService).getExternalFilesDir(null)
            val file = if (dir != null) LogFiles.diagnosticsFile(dir) else null
            if (file != null) {
                LogFiles.write(
                    file,
                    "stage=" + stage + " code=" + error.code
                )
            }
        }
    }

    @Synchronized
    fun restartTunnel(profile: ProfileConfig): EngineResult {
        // The current descriptor is reused without rebuilding the interface: stop the engine,
        // confirm the reference is unchanged, then start again on the same fd. AllowedApps is left
        // as it was.
        val descriptor =
            (tunDescriptor as AtomicReference<ParcelFileDescriptor?>).get()
                ?: return EngineFailure(
                    "vpn_tun_unavailable",
                    "VPN-туннель временно недоступен"
                )
        val stopResult = EngineResults.from(Veltatro.stop())
        if (stopResult is EngineFailure) return stopResult
        if ((tunDescriptor as AtomicReference<*>).get() !== descriptor) {
            return EngineFailure("vpn_tun_closed", "VPN-туннель остановлен")
        }
        val tunFd = runCatching { descriptor.fd }.getOrNull()
            ?: return EngineFailure("vpn_tun_closed", "VPN-туннель остановлен")
        Veltatro.setTunFd(tunFd)
        return EngineResults.from(
            Veltatro.start(profile.config, ((engine as EngineHost).handle as File).absolutePath)
        )
    }

    @Synchronized
    fun stopTunnel() {
        (state as AllowedApps).packages = EmptyPackageSet.instance
        // The reference is emptied before closing, so later restartTunnel calls see no descriptor.
        // The engine's stop result is discarded.
        val old = (tunDescriptor as AtomicReference<ParcelFileDescriptor?>).getAndSet(null)
        old?.close()
        EngineResults.from(Veltatro.stop())
    }

    @Synchronized
    fun stopEngine() {
        // Only the engine is stopped; the descriptor stays open and published, so restartTunnel
        // can start again on the same fd.
        val allowedApps = state as AllowedApps
        allowedApps.packages = EmptyPackageSet.instance
        EngineResults.from(Veltatro.stop())
    }

    /**
     * stopEngine under the name Task2 (kind 12, the native stop that runs on its own thread once
     * teardownXray has closed the tunnel descriptor) calls.
     */
    fun update() {
        stopEngine()
    }
}
