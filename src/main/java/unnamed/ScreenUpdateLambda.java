/*
 * Holds every argument of one showConnectionScreen call so the composition can rerun it. h
 * receives a composer and a boxed flag value, null-checks the flag, and calls showConnectionScreen
 * again with the stored values in the same positions, plus the composer and a flags word built
 * from i5. Nothing is changed between restarts; each one reuses the values captured at
 * construction.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;

/**
 * Restart block of VpnConnectionUtilsKt.showConnectionScreen: composes it again with the 40 values
 * it was given (str already resolved to the origin) and its changed flags (i5, forced).
 */
public final class ScreenUpdateLambda implements ud0 {
    /**
     * Fields follow showConnectionScreen's parameter order exactly and h passes them back by
     * position, so adding, removing or reordering a parameter there must be mirrored in the
     * fields, the constructor and the call in h.
     */
    public final AccessRepository accessRepository;
    public final String str;
    public final boolean z;
    public final AccessResult errorInfo;
    public final BypassMode bypassMode;
    public final Status status;
    public final ud0 function2;
    public final fd0 callback;
    public final fd0 callback2;
    public final qd0 function1;
    public final qd0 function12;
    public final ud0 function22;
    public final qd0 function13;
    public final fd0 callback3;
    public final fd0 callback4;
    public final UpdateState updateState;
    public final String str2;
    public final fd0 callback5;
    public final fd0 callback6;
    public final fd0 callback7;
    public final boolean z2;
    public final List list;
    public final fd0 callback8;
    public final qd0 function14;
    public final qd0 function15;
    public final qd0 function16;
    public final fd0 callback9;
    public final VpnState vpnState;
    public final int i;
    public final fd0 callback10;
    public final fd0 callback11;
    public final int i2;
    public final ud0 function23;
    public final qd0 function17;
    public final int i3;
    public final int i4;
    public final List list2;
    public final String str3;
    public final fd0 callback12;
    public final fd0 callback13;
    /**
     * The flags word of the call being restarted; of the stored values it alone is altered before
     * being passed back, while i, i2, i3 and i4 go through as stored.
     */
    public final int i5;

    /**
     * Only stores references: list, list2 and the callbacks are not copied, so later changes to
     * those lists are seen by a restart.
     */
    public ScreenUpdateLambda(
            AccessRepository accessRepository,
            String str,
            boolean z,
            AccessResult errorInfo,
            BypassMode bypassMode,
            Status status,
            ud0 function2,
            fd0 callback,
            fd0 callback2,
            qd0 function1,
            qd0 function12,
            ud0 function22,
            qd0 function13,
            fd0 callback3,
            fd0 callback4,
            UpdateState updateState,
            String str2,
            fd0 callback5,
            fd0 callback6,
            fd0 callback7,
            boolean z2,
            List list,
            fd0 callback8,
            qd0 function14,
            qd0 function15,
            qd0 function16,
            fd0 callback9,
            VpnState vpnState,
            int i,
            fd0 callback10,
            fd0 callback11,
            int i2,
            ud0 function23,
            qd0 function17,
            int i3,
            int i4,
            List list2,
            String str3,
            fd0 callback12,
            fd0 callback13,
            int i5) {
        this.accessRepository = accessRepository;
        this.str = str;
        this.z = z;
        this.errorInfo = errorInfo;
        this.bypassMode = bypassMode;
        this.status = status;
        this.function2 = function2;
        this.callback = callback;
        this.callback2 = callback2;
        this.function1 = function1;
        this.function12 = function12;
        this.function22 = function22;
        this.function13 = function13;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.updateState = updateState;
        this.str2 = str2;
        this.callback5 = callback5;
        this.callback6 = callback6;
        this.callback7 = callback7;
        this.z2 = z2;
        this.list = list;
        this.callback8 = callback8;
        this.function14 = function14;
        this.function15 = function15;
        this.function16 = function16;
        this.callback9 = callback9;
        this.vpnState = vpnState;
        this.i = i;
        this.callback10 = callback10;
        this.callback11 = callback11;
        this.i2 = i2;
        this.function23 = function23;
        this.function17 = function17;
        this.i3 = i3;
        this.i4 = i4;
        this.list2 = list2;
        this.str3 = str3;
        this.callback12 = callback12;
        this.callback13 = callback13;
        this.i5 = i5;
    }

    /**
     * The getClass call serves only as a null check on the flags (a null throws
     * NullPointerException); their number is otherwise unused, the flags passed on come from i5.
     */
    @Override
    public final Object h(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Bit 0 is set on i5 before yn2.G: 6 becomes 7, while 7 stays 7. The composer is cast from
        // the first argument, so any other type throws ClassCastException.
        VpnConnectionUtilsKt.showConnectionScreen(this.accessRepository, this.str, this.z, this.errorInfo, this.bypassMode, this.status, this.function2, this.callback, this.callback2, this.function1, this.function12, this.function22, this.function13, this.callback3, this.callback4, this.updateState, this.str2, this.callback5, this.callback6, this.callback7, this.z2, this.list, this.callback8, this.function14, this.function15, this.function16, this.callback9, this.vpnState, this.i, this.callback10, this.callback11, this.i2, this.function23, this.function17, this.i3, this.i4, this.list2, this.str3, this.callback12, this.callback13,
                (ne0) composer, yn2.G(this.i5 | 1));
        return Unit.INSTANCE;
    }
}
