package unnamed;

import android.net.Network;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * One health probe of probeNetwork: a GET of url over network itself (not through the tunnel);
 * true when it answers with a 2xx status (generate_204 answers 204). Any error is false. The
 * caller bounds the whole probe to 4 s.
 */
public final class ProbeTask implements Callable<Object> {
    public final MyCoopVpnService service;
    public final Network network;
    public final String url;

    public ProbeTask(MyCoopVpnService service, Network network, String url) {
        this.service = service;
        this.network = network;
        this.url = url;
    }

    @Override
    public final Object call() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) this.network.openConnection(new URL(this.url));
            connection.setConnectTimeout(3500);
            connection.setReadTimeout(3500);
            connection.setUseCaches(false);
            // A redirect is what a captive portal answers with, so it is not followed.
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            return Boolean.valueOf(code >= 200 && code < 300);
        } catch (Throwable e) {
            return Boolean.FALSE;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
