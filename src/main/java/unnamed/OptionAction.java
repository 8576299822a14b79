package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The connection screen's option setters, chosen by kind:
 * 0 (servers, repository, result) takes the selected whitelist hosts (a Set of host names) and
 *   shows them on the host list;
 * 1 (result, scope, repository) takes a ServerMode (null for none), stores it and reloads;
 * 2 (repository, stored preference, result) takes a ServerMode and stores it as the transport
 *   preference;
 * 3 (repository, applySplitTunnelApps, result) takes the selected app packages (a Collection; null
 *   or empty for the whole phone), stores them (app_traffic_mode "selected" or "all",
 *   selected_app_packages, and allowed_vpn_packages: the packages the VPN lets in, none for the
 *   whole phone) and has the service reapply them.
 */
public final class OptionAction implements qd0 {
    public final int kind;
    public final AccessRepository repository;
    public final c51 resultState;
    public final List servers;
    public final CoroutineScope scope;
    public final c51 storedPreferenceState;
    public final fd0 applyApps;

    public OptionAction(List servers, AccessRepository repository, c51 resultState, int kind) {
        this.kind = kind;
        this.servers = servers;
        this.repository = repository;
        this.resultState = resultState;
        this.scope = null;
        this.storedPreferenceState = null;
        this.applyApps = null;
    }

    public OptionAction(int kind, c51 resultState, CoroutineScope scope, AccessRepository repository) {
        this.kind = kind;
        this.resultState = resultState;
        this.scope = scope;
        this.repository = repository;
        this.servers = null;
        this.storedPreferenceState = null;
        this.applyApps = null;
    }

    public OptionAction(AccessRepository repository, c51 storedPreferenceState, c51 resultState) {
        this.kind = 2;
        this.repository = repository;
        this.storedPreferenceState = storedPreferenceState;
        this.resultState = resultState;
        this.servers = null;
        this.scope = null;
        this.applyApps = null;
    }

    public OptionAction(AccessRepository repository, fd0 applyApps, c51 resultState) {
        this.kind = 3;
        this.repository = repository;
        this.applyApps = applyApps;
        this.resultState = resultState;
        this.servers = null;
        this.scope = null;
        this.storedPreferenceState = null;
    }

    @Override
    public Object i(Object value) {
        switch (kind) {
            case 0:
                resultState.setValue(VpnConnectionUtilsKt.withWhitelist((Result2) resultState.getValue(),
                        ConnectionScreenJobsKt.hostEntriesOf(servers), (Set) value, repository.getStoredMode()));
                break;
            case 1:
                repository.setServerMode((ServerMode) value);
                ConnectionScreenJobsKt.launchRefresh(scope, repository, null, resultState, null);
                break;
            case 2:
                repository.setServerMode((ServerMode) value);
                storedPreferenceState.setValue(value);
                break;
            default: {
                PreferenceStore prefs = repository.prefs;
                if (value == null || ((Collection) value).isEmpty()) {
                    prefs.putString("app_traffic_mode", "all");
                    prefs.putString("allowed_vpn_packages", null);
                } else {
                    StringBuilder joined = new StringBuilder();
                    for (Object pkg : (Collection) value) {
                        if (joined.length() > 0) {
                            joined.append(',');
                        }
                        joined.append(pkg);
                    }
                    prefs.putString("app_traffic_mode", "selected");
                    prefs.putString("selected_app_packages", joined.toString());
                    prefs.putString("allowed_vpn_packages", joined.toString());
                }
                applyApps.a();
                ConnectionScreenJobsKt.publishNotice(resultState, false, SAVED);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    static final String SAVED = "\u0421\u043f\u0438\u0441\u043e\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439 \u0441\u043e\u0445\u0440\u0430\u043d\u0451\u043d";
}
