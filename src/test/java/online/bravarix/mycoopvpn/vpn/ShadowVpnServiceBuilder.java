package online.bravarix.mycoopvpn.vpn;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.RealObject;

/**
 * Test shadow of VpnService.Builder: establish() has no system VPN under Robolectric, so it
 * returns a read-write descriptor on a new temp file (an open fd, which the native engine
 * stand-in checks) instead of a tun interface. The String forms of addAddress and addRoute parse
 * with the Android-only InetAddress.parseNumericAddress, which the JVM lacks: they parse the
 * numeric address here and go on with the InetAddress forms; the allowed/disallowed app check asks
 * the package service through ServiceManager, which Robolectric lacks: it asks the app's
 * PackageManager, which throws NameNotFoundException for an unknown package as the system does.
 * Every other call runs as it is.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    public static volatile int established;

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected void verifyApp(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
        return builder.addAddress(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
        return builder.addRoute(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        try {
            File tun = File.createTempFile("tun", ".fd");
            tun.deleteOnExit();
            established++;
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
