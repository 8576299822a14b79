package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Xray config of the whitelist tunnel: the tun device (its fd is given to the engine apart)
 * carries every app's traffic into the olcRTC SOCKS proxy on 127.0.0.1:10818, and names are
 * resolved through the underlay's (carrier's) DNS server.
 */
public final class TunnelSpecFactory {
    private TunnelSpecFactory() {
    }

    /**
     * The tunnel profile for profile id; dns is the DNS server of the bound underlay, 1.1.1.1 when
     * it is null or blank.
     */
    public static ProfileConfig build(String id, String dns) {
        String server = dns == null || dns.trim().isEmpty() ? "1.1.1.1" : dns.trim();
        try {
            JSONObject config = new JSONObject()
                    .put("log", new JSONObject().put("loglevel", "warning"))
                    .put("dns", new JSONObject().put("servers", new JSONArray().put(server)))
                    .put("inbounds", new JSONArray().put(new JSONObject()
                            .put("tag", "tun-in")
                            .put("protocol", "tun")
                            .put("settings", new JSONObject().put("name", "tun0").put("MTU", 1280))
                            .put("sniffing", new JSONObject().put("enabled", true)
                                    .put("destOverride", new JSONArray().put("http").put("tls")))))
                    .put("outbounds", new JSONArray()
                            .put(new JSONObject()
                                    .put("tag", "olcrtc")
                                    .put("protocol", "socks")
                                    .put("settings", new JSONObject().put("servers", new JSONArray().put(new JSONObject()
                                            .put("address", "127.0.0.1").put("port", 10818)))))
                            .put(new JSONObject().put("tag", "dns-out").put("protocol", "dns")))
                    .put("routing", new JSONObject().put("domainStrategy", "AsIs").put("rules", new JSONArray()
                            .put(new JSONObject().put("type", "field").put("port", "53").put("outboundTag", "dns-out"))));
            return new ProfileConfig(id, config.toString());
        } catch (Exception e) {
            throw new IllegalStateException("tunnel config could not be built", e);
        }
    }
}
