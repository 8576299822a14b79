/*
 * Forwards the main screen's composable call straight to VpnConnectionUtilsKt.showConnectionScreen
 * and adds nothing of its own.
 */
package unnamed;

import java.util.List;

/**
 * The main screen's root composable under the name MainActivityContent calls: MainScreen is
 * VpnConnectionUtilsKt.showConnectionScreen, with the same 40 values in the same order (their
 * meanings: shared/analysis/ui.md 1.1), the composer and the changed flags.
 */
public final class MainActivityKt {
    /**
     * The private constructor leaves the static MainScreen as the only entry point.
     */
    private MainActivityKt() {
    }

    /**
     * Each of the 40 values, then the composer and the changed flags, is passed through unchanged,
     * so this parameter order must match showConnectionScreen's exactly; many neighbours share a
     * type (several fd0 or qd0 callbacks, several int ticks), so swapping two of them would still
     * compile but would wire the wrong callback or counter to the screen.
     */
    public static void MainScreen(
            AccessRepository sessionStore,
            String channel,
            boolean active,
            AccessResult errorInfo,
            BypassMode bypassMode,
            Status status,
            ud0 requestVpnStart,
            fd0 stopVpnService,
            fd0 applySplitTunnelApps,
            qd0 openAccountUrl,
            qd0 openExternalUrl,
            ud0 openTelegramSupport,
            qd0 openInCustomTab,
            fd0 openPlansUrl,
            fd0 allowUnknownSources,
            UpdateState updateState,
            String version,
            fd0 handleUpdateAction,
            fd0 openNotificationSettings,
            fd0 openBackgroundSettings,
            boolean huaweiDevice,
            List announcements,
            fd0 requestAnnouncementSync,
            qd0 dismissAnnouncement,
            qd0 openAnnouncement,
            qd0 markAnnouncementShown,
            fd0 cancelAnnouncementScopes,
            VpnState connectionState,
            int whitelistNotificationTick,
            fd0 recheckNetwork,
            fd0 openNetworkSettings,
            int offlineActivationTick,
            ud0 requestWhitelistConsent,
            qd0 syncSubscriptionNotifications,
            int paymentRefreshTick,
            int subscriptionTick,
            List servers,
            String pendingAction,
            fd0 clearPendingAction,
            fd0 openSystemAppPicker,
            ne0 composer,
            int changed) {
        // The changed flags are handed on as received rather than recomputed, which stays correct
        // only while each argument keeps the same position in both signatures; nothing is
        // remembered or read from the composer here.
        VpnConnectionUtilsKt.showConnectionScreen(
                sessionStore, channel, active, errorInfo, bypassMode, status, requestVpnStart,
                stopVpnService, applySplitTunnelApps, openAccountUrl, openExternalUrl,
                openTelegramSupport, openInCustomTab, openPlansUrl, allowUnknownSources, updateState,
                version, handleUpdateAction, openNotificationSettings, openBackgroundSettings,
                huaweiDevice, announcements, requestAnnouncementSync, dismissAnnouncement,
                openAnnouncement, markAnnouncementShown, cancelAnnouncementScopes, connectionState,
                whitelistNotificationTick, recheckNetwork, openNetworkSettings, offlineActivationTick,
                requestWhitelistConsent, syncSubscriptionNotifications, paymentRefreshTick,
                subscriptionTick, servers, pendingAction, clearPendingAction, openSystemAppPicker,
                composer, changed);
    }
}
