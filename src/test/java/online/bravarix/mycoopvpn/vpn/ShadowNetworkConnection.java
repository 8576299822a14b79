package online.bravarix.mycoopvpn.vpn;

import android.net.Network;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

/**
 * Test shadow of Network: openConnection(URL) goes through the platform's per-network HTTP stack,
 * which Robolectric lacks; on the host, the one network there is, it opens the URL directly. The
 * rest is Robolectric's ShadowNetwork.
 */
@Implements(Network.class)
public class ShadowNetworkConnection extends ShadowNetwork {
    @Implementation
    protected URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
