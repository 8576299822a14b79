package unnamed;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlin.Pair;

public abstract class ComposeMiscUtils {
    /**
     * Filled by reflection on the first call of i() below API 29 and reused afterwards; stays 0
     * until then.
     */
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    public static Method getTraceMethod;
    public static Method traceMethod;
    /**
     * Set to 2 by the only constructor, so hashCode and toString always take their case 2 branch.
     */
    public final int mode;

    public ComposeMiscUtils() {
        mode = 2;
    }

    /**
     * Prepends the value's string form to the fixed text; a null obj yields "null cannot be saved
     * ...".
     */
    public static final String e(Object obj) {
        return obj + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    /**
     * Only InvocationTargetException is unwrapped: a RuntimeException cause is rethrown as is, and
     * any other cause is wrapped. Every other exception returns normally so the caller can fall
     * back.
     */
    public static void g(Exception e) {
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * Extracts a 5-bit field at bit offset i2, so the result is in 0..31; e.g. h(1000, 5) is
     * 1000>>5 = 31 and h(96, 5) is 3.
     */
    public static final int h(int i, int i2) {
        return (i >> i2) & 31;
    }

    public static boolean i() {
        if (Build.VERSION.SDK_INT >= 29) {
            return fc2.c();
        }
        // The lookup runs only while isTagEnabledMethod is null, so the tag constant is read
        // before the method is first invoked, and both are cached for later calls.
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagApp))).booleanValue();
        } catch (Exception e) {
            // An exception thrown inside isTagEnabled is rethrown; lookup failures such as a
            // missing field end here and report tracing as off.
            g(e);
            return false;
        }
    }

    public static VlessProfile j(String sourceText) {
        try {
            String trimmed = a42.U(sourceText).toString();
            if (!h42.t(trimmed, "vless://", true)) {
                gh.t("Only VLESS profiles are supported");
                return null;
            }
            URI uri = new URI(trimmed);
            String userInfo = uri.getUserInfo();
            String userId = userInfo == null ? "" : userInfo;
            String uriHost = uri.getHost();
            String host = uriHost == null ? "" : uriHost;
            // getPort returns -1 when the URI has no port, and the range check below rejects that.
            int port = uri.getPort();
            String rawQuery = uri.getRawQuery();
            String query = rawQuery == null ? "" : rawQuery;
            Map params;
            if (a42.F(query)) {
                params = e80.e;
            } else {
                // Splits on '&' and keeps only pairs with a name before '='. A pair without '=' or
                // starting with '=' is dropped, and names and values are URL-decoded as UTF-8, so
                // '+' becomes a space.
                Iterable pairs = a42.L(query, new char[]{'&'});
                ArrayList entries = new ArrayList<>();
                for (String pair : (Iterable<String>) pairs) {
                    int separator = a42.C(pair, '=', 0, 6);
                    Pair entry;
                    if (separator <= 0) {
                        entry = null;
                    } else {
                        Charset charset = StandardCharsets.UTF_8;
                        String name = URLDecoder.decode(pair.substring(0, separator), charset.name());
                        String value = URLDecoder.decode(pair.substring(separator + 1), charset.name());
                        entry = new Pair(name, value);
                    }
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
                params = c11.k0(entries);
            }
            if (a42.F(userId)) {
                gh.t("VLESS user id is required");
                return null;
            }
            if (a42.F(host)) {
                gh.t("VLESS host is required");
                return null;
            }
            // Accepts 1..65535; a missing port (-1) or 0 fails.
            if (1 > port || port >= 65536) {
                gh.t("VLESS port is invalid");
                return null;
            }
            // The checks run in a fixed order and the first failure decides the message, so a
            // non-Reality link with a missing key reports the security error.
            if (!h42.p((String) params.get("security"), "reality")) {
                gh.t("Only Reality profiles are supported");
                return null;
            }
            String publicKey = (String) params.get("pbk");
            if (publicKey == null) {
                publicKey = "";
            }
            String sni = (String) params.get("sni");
            if (sni == null) {
                sni = "";
            }
            String fingerprint = (String) params.get("fp");
            if (fingerprint == null) {
                fingerprint = "";
            }
            // spx defaults to "/" when absent. sid below defaults to empty and, unlike pbk, sni,
            // fp and flow, is not required.
            String spx = (String) params.get("spx");
            if (spx == null) {
                spx = "/";
            }
            String flow = (String) params.get("flow");
            if (flow == null) {
                flow = "";
            }
            if (a42.F(publicKey)) {
                gh.t("Reality public key is required");
                return null;
            }
            if (a42.F(sni)) {
                gh.t("Reality SNI is required");
                return null;
            }
            if (a42.F(fingerprint)) {
                gh.t("Reality fingerprint is required");
                return null;
            }
            if (a42.F(flow)) {
                gh.t("VLESS flow is required");
                return null;
            }
            // The profile id is derived from a hash of host, port and SNI.
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // Only host, port and SNI feed the hash, so two links that differ only in user id, key
            // or flow get the same id; e.g. host h, port 443 and SNI s hash the text "h:443:s".
            String hashInput = host + ":" + port + ":" + sni;
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            byte[] bytes = hashInput.getBytes(charset);
            bytes.getClass();
            byte[] digest = instance.digest(bytes);
            digest.getClass();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            int count = 0;
            for (byte b : digest) {
                count++;
                if (count > 1) {
                    sb.append("");
                }
                // Each of the 32 SHA-256 bytes becomes two lowercase hex digits, negative bytes
                // included, so the string holds 64 characters before a42.S is applied.
                sb.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            sb.append("");
            String id = "vless-reality-".concat(a42.S(sb.toString(), 16));
            String sid = (String) params.get("sid");
            String shortId = sid == null ? "" : sid;
            return new VlessProfile(id, host, port, userId, publicKey, shortId, sni, fingerprint, spx, flow);
        } catch (Throwable thrown) {
            // Rethrows anything not handled above without wrapping, including checked exceptions
            // from URI, URLDecoder and MessageDigest.
            throw sneakyThrow(thrown);
        }
    }

    public static final Source p(DistributionType ownerState, SubscriptionStatus badge, boolean forcePurchase, boolean allowVip) {
        SubscriptionStatus vip = SubscriptionStatus.Vip;
        Source source = Source.None;
        // A Vip status returns None unless allowVip is set, before the distribution type is looked
        // at.
        if (badge == vip && !allowVip) {
            return source;
        }
        // Distribution ordinals 0 and 2 go on to the status check; 1, 3 and 4 give None; any other
        // ordinal calls gh.o() and returns null.
        int ordinal = ownerState.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return source;
            }
            if (ordinal != 2) {
                if (ordinal != 3 && ordinal != 4) {
                    gh.o();
                    return null;
                }
                return source;
            }
        }
        // Status ordinal 1 gives ManageWeb and 2 gives ViewDetails; 0 and 3 fall through to the
        // purchase decision; any other ordinal calls gh.o() and returns null.
        int ordinal2 = badge.ordinal();
        Source viewDetails = Source.ViewDetails;
        if (ordinal2 != 0) {
            if (ordinal2 == 1) {
                return Source.ManageWeb;
            }
            if (ordinal2 == 2) {
                return viewDetails;
            }
            if (ordinal2 != 3) {
                gh.o();
                return null;
            }
        }
        // A status reaching here yields PurchaseWeb when purchase is forced or the status is
        // Expired, and ViewDetails otherwise.
        if (!forcePurchase && badge != SubscriptionStatus.Expired) {
            return viewDetails;
        }
        return Source.PurchaseWeb;
    }

    public static String q(String value) {
        // Caps the length at 127 characters: a 200-character value keeps its first 127, and
        // shorter values are returned as the same instance.
        if (value.length() <= 127) {
            return value;
        }
        return value.substring(0, 127);
    }

    public static final void r() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode() {
        // The hash is derived from toString, so all instances of one class share a hash code,
        // matching the name-based string form.
        switch (this.mode) {
            case 2:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 2:
                String name = tq1.a(getClass()).getSimpleName();
                name.getClass();
                return name;
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
