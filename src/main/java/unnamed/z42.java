package unnamed;

import android.widget.ImageView;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds kotlinx.coroutines.flow.internal's NullSurrogate symbols under shortened names: M is NULL
 * (stands for a null value where null means "none"), N is UNINITIALIZED (no value yet). Also Compose
 * effects: g, h, i, j are LaunchedEffect with one, two, three or many keys, b and c DisposableEffect
 * with one or two keys, y rememberCoroutineScope, e Image. And the app's status mapping: S turns the
 * VPN service's status name (and message) into the status card's state, N makes the main screen's
 * starting VpnSnapshot. Plain shells (ComposeMiscUtilsLibraryParts): l is Material 3's
 * ProvideContentColorTextStyle, m SideEffect, t Kotlin's checkRadix.
 */
public final class z42 {
    public static final Object M = new Object() {
        @Override
        public String toString() {
            return "NULL";
        }
    };

    public static final Object N = new Object() {
        @Override
        public String toString() {
            return "UNINITIALIZED";
        }
    };

    private z42() {
    }

    public static void l(long color, gb2 style, ud0 content, ne0 composer, int changed) {
    }

    public static void m(fd0 effect, ne0 composer) {
    }

    public static void t(int radix) {
    }

    public static void g(ud0 block, ne0 composer, Object key) {
        composer.launchedEffect(new Object[] {key}, block);
    }

    /** block: a suspend lambda of the scope (a ud0, or a suspending task such as ConnectionTaskLambda). */
    public static void h(Object key1, Object key2, kotlin.jvm.functions.Function2 block, ne0 composer) {
        composer.launchedEffect(new Object[] {key1, key2}, block);
    }

    public static void i(Object key1, Object key2, Object key3, ud0 block, ne0 composer) {
        composer.launchedEffect(new Object[] {key1, key2, key3}, block);
    }

    public static void j(Object[] keys, ud0 block, ne0 composer) {
        composer.launchedEffect(keys, block);
    }

    public static void b(Object key, qd0 effect, ne0 composer) {
        composer.disposableEffect(new Object[] {key}, effect);
    }

    public static void c(Object key1, Object key2, qd0 effect, ne0 composer) {
        composer.disposableEffect(new Object[] {key1, key2}, effect);
    }

    public static CoroutineScope y(ne0 composer) {
        return composer.createScope();
    }

    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha) as Widgets.image
     * draws it. The painter is g11.E's (an ImagePainter); alignment is used when it is a
     * LayoutAlignment; bit 4 of defaults means the default scale (Fit), bit 5 the default alpha (1).
     */
    public static void e(Object painter, String description, u21 modifier, Object alignment, ImageView.ScaleType scale,
            float alpha, ne0 composer, int changed, int defaults) {
        Widgets.image((ImagePainter) painter, description, modifier,
                alignment instanceof LayoutAlignment ? (LayoutAlignment) alignment : null,
                (defaults & 16) != 0 ? null : scale, alpha, composer, changed, defaults);
    }

    /**
     * The status card's state (the ErrorInfo family, AccessResult) for a status name of the VPN
     * service and its message, as MyCoopVpnService.statusName and the STATUS_CHANGED broadcast give
     * them: the mapping of Status.toAccessResult (disconnected or unknown Idle, connecting
     * ProfileEmpty, connected AccessGranted, connected_whitelist_fallback Ok, ...).
     */
    public static AccessResult S(String statusName, String message) {
        return new Status(false, statusName, null, message).toAccessResult();
    }

    /**
     * The main screen's starting VpnSnapshot from the service's statics: active when the service
     * reports a running tunnel, or, while it reports a passing state (connecting, reconnecting,
     * disconnecting: running is false then), when a VPN network is up. A VPN network alone with
     * the service idle, stopped or failed is another app's, not this one's.
     */
    public static VpnSnapshot N(AccessResult status, boolean running, boolean vpnTransportActive) {
        boolean passing = status instanceof ProfileMode || status instanceof ProfileEmpty
                || status instanceof ProfileError || status instanceof ProfileEnd;
        boolean active = running || (vpnTransportActive && passing);
        // A running service whose last status was lost (the statics still say disconnected)
        // shows as connected.
        if (running && status instanceof Idle) {
            status = AccessGranted.INSTANCE;
        }
        return new VpnSnapshot(active, status);
    }

    /** Compose foundation's awaitEachGesture (continuation left out), declared only. */
    public static Object p(vk1 pointerScope, Object block) {
        return null;
    }
}
