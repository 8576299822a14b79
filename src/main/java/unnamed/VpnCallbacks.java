/*
 * Connects the tunnel library's callbacks to the VPN service. protect passes socket descriptors on
 * to the service. writeLog redacts each log line, then scans it for disconnect markers. Those
 * markers either schedule a delayed reconnect or restart the session. The reconnect deadline,
 * generation and scheduled flag are shared with the service under reconnectLock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;
import java.util.Locale;

import mobile.LogWriter;
import mobile.SocketProtector;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

public final class VpnCallbacks implements SocketProtector, LogWriter {
    public final MyCoopVpnService service;

    public VpnCallbacks(MyCoopVpnService myCoopVpnService) {
        this.service = myCoopVpnService;
    }

    @Override
    public final boolean protect(long j) {
        // The long descriptor is narrowed to int before the service decides whether to protect it.
        return this.service.protect((int) j);
    }

    @Override
    public final void writeLog(String str) {
        List list = MyCoopVpnService.PREF_KEYS;
        // Strip session, peer, room, address and credential details before the line is kept
        String redacted = LogRedaction.SESSION.replace(str, "session <session-redacted> opened");
        // Each replacement runs on the previous output, so later patterns see earlier placeholders
        // rather than the raw text.
        redacted = LogRedaction.PEER.replace(redacted, "$1<peer-redacted> -> <peer-redacted>");
        redacted = LogRedaction.EPOCH.replace(redacted, "$1<epoch-redacted>");
        redacted = LogRedaction.MUC.replace(redacted, "$1<muc-redacted>");
        redacted = LogRedaction.JID.replace(redacted, "<jid-redacted>");
        redacted = LogRedaction.COLIBRI_URL.replace(redacted, "wss://<colibri-redacted>");
        redacted = LogRedaction.KEY_VALUE.replace(redacted, "$1=<redacted>");
        redacted = LogRedaction.PREFIXED_SECRET.replace(redacted, "$1<redacted>");
        redacted = LogRedaction.BEARER.replace(redacted, "Bearer <redacted>");
        redacted = LogRedaction.OLCRTC_URL.replace(redacted, "olcrtc://<redacted>");
        redacted = LogRedaction.URL.replace(redacted, "<url-redacted>");
        redacted = LogRedaction.UUID.replace(redacted, "<uuid-redacted>");
        redacted = LogRedaction.HEX.replace(redacted, "<hex-redacted>");
        redacted = LogRedaction.IDENTIFIER.replace(redacted, "$1<identifier-redacted>");
        redacted = LogRedaction.ROOM.replace(redacted, "$1<room-redacted>");
        redacted = LogRedaction.TUNNEL.replace(redacted, "<tunnel-redacted>");
        redacted = LogRedaction.IPV4_ADDRESS.replace(redacted, "<ip-redacted>");
        redacted = LogRedaction.IPV6_ADDRESS.replace(redacted, "<ip-redacted>");
        // The redacted line is cut to 320 characters. All later checks use this redacted text, so
        // marker phrases must survive redaction to be detected.
        String line = StringHelpers.truncate(LogRedaction.ROOM_PATH.replace(redacted, "/<room-redacted>"), 320);
        // A blank line, including one that redaction and truncation leave blank, triggers neither
        // a reconnect nor a restart.
        if (StringHelpers.isBlank(line)) {
            return;
        }
        // The final true argument makes the substring match ignore case.
        if (StringHelpers.contains(line, "jitsi reconnect requested", true)
                || StringHelpers.contains(line, "jitsi reconnect failed", true)
                || StringHelpers.contains(line, "server reconnect reason=carrier", true)
                || StringHelpers.contains(line, "client reconnect reason=carrier", true)
                || StringHelpers.contains(line, "goolom publisher PC disconnected", true)
                || StringHelpers.contains(line, "goolom publisher PC closed", true)
                || StringHelpers.contains(line, "goolom reconnect requested: peer restart", true)
                || StringHelpers.contains(line, "bridge closed", true)
                || StringHelpers.contains(line, "Current peers count: 0", true)) {
            MyCoopVpnService vpnService = this.service;
            // No reconnect is planned while stopped, shutting down or already reconnecting
            // (applying), or when there is no tunnel (no session manager).
            if (!vpnService.stopped && vpnService.proxy != null && !vpnService.applying && !vpnService.shuttingDown) {
                long now = SystemClock.elapsedRealtime();
                // The generation identifies the current session. A pending deadline is honoured
                // only when it was recorded for this same generation.
                long generation = vpnService.sessionGeneration.get();
                boolean schedule = true;
                synchronized (vpnService.reconnectLock) {
                    long pendingDeadline = vpnService.reconnectGeneration == generation ? vpnService.reconnectDeadline : 0L;
                    // Reconnect 12 s from now, or earlier if a pending deadline of the same session comes first
                    long deadline = 12000L + now;
                    // For example, with now=100000 and a same-session pending deadline of 105000,
                    // the deadline stays 105000 instead of 112000. A pending deadline of 99000 has
                    // passed, so 112000 is used.
                    if (pendingDeadline > now && pendingDeadline <= deadline) {
                        deadline = pendingDeadline;
                    }
                    // The deadline and generation are stored even when a reconnect is already
                    // scheduled.
                    vpnService.reconnectDeadline = deadline;
                    vpnService.reconnectGeneration = generation;
                    // Only the caller that changes the flag from false to true schedules, so
                    // repeated markers do not stack reconnects.
                    if (vpnService.reconnectScheduled) {
                        schedule = false;
                    } else {
                        vpnService.reconnectScheduled = true;
                    }
                }
                if (schedule) {
                    // scheduleReconnect is called after the lock is released.
                    vpnService.scheduleReconnect(generation);
                }
            }
        }
        // The line is lowercased before the search, so the lowercase marker matches in any case.
        // This restart is not guarded by the stopped, applying or shutting-down checks above.
        if (StringHelpers.contains(line.toLowerCase(Locale.ROOT), "control stream ended after reconnect grace", false)) {
            MyCoopVpnService.restartSession(this.service, 0L, null, null, 0L, null, 31);
        }
    }
}
