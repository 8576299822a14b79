package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Three effects of the connection screen, chosen by kind:
 * 1 (lifecycle owner, result, startAnnouncementSync): once the session is loaded, starts the
 *   announcement sync;
 * 2 (result, busy, retry count): a status that settled (connected, or an error) ends the busy
 *   state; a connection resets the retry count;
 * 3 (network state, result, busy): shows on the notice line why the network needs the whitelist
 *   route, and clears it when the network is unrestricted again or the white lists are connected.
 */
public final class StateEffect implements ud0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public StateEffect(Object first, Object second, Object third, Continuation completion, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        switch (kind) {
            case 1:
                if (((c51) second).getValue() instanceof LoadedState) {
                    ((fd0) third).a();
                }
                break;
            case 2: {
                c51 result = (c51) first;
                c51 busy = (c51) second;
                Object value = result.getValue();
                if (value instanceof LoadedState && Boolean.TRUE.equals(busy.getValue())) {
                    AccessResult status = ((LoadedState) value).data.status;
                    if (VpnConnectionUtilsKt.isConnectedState(status)) {
                        busy.setValue(Boolean.FALSE);
                        ((c51) third).setValue(0);
                    } else if (status instanceof ProfileErrorInfo || status instanceof FailedState
                            || status instanceof DeviceStoreDenied) {
                        busy.setValue(Boolean.FALSE);
                    }
                }
                break;
            }
            default: {
                VpnState network = (VpnState) first;
                c51 result = (c51) second;
                Object value = result.getValue();
                if (!(value instanceof LoadedState)) {
                    break;
                }
                StateData data = ((LoadedState) value).data;
                CachedSnapshot notice = data.notice;
                String message = noticeFor(network, data.mode == BypassMode.OlcrtcWhitelist && VpnConnectionUtilsKt.isConnectedState(data.status));
                // A running job's notice (busy) is left alone.
                if (notice != null && notice.active || Boolean.TRUE.equals(((c51) third).getValue())) {
                    break;
                }
                if (message != null) {
                    ConnectionScreenJobsKt.publishNotice(result, false, message);
                } else if (notice != null && isNetworkNotice(notice.message)) {
                    ConnectionScreenJobsKt.publishNotice(result, false, null);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /** The network's notice; a restricted network asks for the white lists only while they are not connected. */
    private static String noticeFor(VpnState network, boolean whitelistConnected) {
        if (network == null || network == VpnState.UNRESTRICTED || network instanceof InitialVpnState) {
            return null;
        }
        if (network == VpnState.NO_INTERNET) {
            return NO_INTERNET;
        }
        if (network == VpnState.CAPTIVE_PORTAL) {
            return CAPTIVE_PORTAL;
        }
        return whitelistConnected ? null : RESTRICTED;
    }

    private static boolean isNetworkNotice(String message) {
        return NO_INTERNET.equals(message) || CAPTIVE_PORTAL.equals(message) || RESTRICTED.equals(message);
    }

    static final String NO_INTERNET = "\u041d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443";
    static final String CAPTIVE_PORTAL = "\u0421\u0435\u0442\u044c Wi\u2011Fi \u0436\u0434\u0451\u0442 \u0432\u0445\u043e\u0434\u0430 \u043d\u0430 \u0441\u0432\u043e\u0435\u0439 \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0435";
    static final String RESTRICTED = "\u0421\u0435\u0442\u044c \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0430: \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438";
}
