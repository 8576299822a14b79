package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * The arguments the service's dump answers (adb shell dumpsys activity service
 * online.bravarix.mycoopvpn/.vpn.MyCoopVpnService olcrtc-diagnostics): exactly this list prints
 * the diagnostics JSON, any other prints nothing.
 */
public final class DumpOptions {
    public static final List EXPECTED_ARGS = CollectionsKt.listOf("olcrtc-diagnostics");

    private DumpOptions() {
    }
}
