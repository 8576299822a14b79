package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.LinkedHashMap;
import java.util.Map;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;
import org.json.JSONObject;

/**
 * The per-network statistics the service keeps (entries, by network key) with a version that
 * grows with every change; persist writes them to the private preferences file
 * mycoopvpn_network_stats (keys "version" and "entries", a JSON object). Callers hold no lock;
 * the service changes it only on its command executor.
 */
public final class ProfileStore {
    public final MyCoopVpnService service;
    public final LinkedHashMap entries = new LinkedHashMap();
    public long version;

    public ProfileStore(MyCoopVpnService service) {
        this.service = service;
    }

    public final void persist() {
        JSONObject json = new JSONObject();
        try {
            for (Object item : this.entries.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                json.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Context context = this.service.getApplicationContext();
        SharedPreferences preferences = (context != null ? context : this.service).getSharedPreferences("mycoopvpn_network_stats", 0);
        preferences.edit().putLong("version", this.version).putString("entries", json.toString()).apply();
    }
}
