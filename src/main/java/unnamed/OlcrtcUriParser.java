package unnamed;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public abstract class OlcrtcUriParser {

    /**
     * Accepts exactly 64 hexadecimal digits in either case, and the key has to match it in full.
     */
    public static final FragmentValidator hexKeyPattern = new FragmentValidator("^[0-9a-fA-F]{64}$");

    /**
     * Returns blank input as is. Otherwise it decodes percent escapes and '+' with the charset
     * named by gq.utf8. On any throwable, such as from a malformed escape like %zz, it returns the
     * input unchanged.
     */
    public static String urlDecode(String str) {
        if (StringUtils.isBlank(str)) return str;
        Object decode;
        try {
            decode = URLDecoder.decode(str, gq.utf8.name());
        } catch (Throwable th) {
            decode = new Failure3(th);
        }
        return !(decode instanceof Failure3) ? (String) decode : str;
    }

    public static AccessRepository.OlcrtcLink parseOlcrtcUri(String str) {
        String uri = StringFormatter.normalize(str, str);
        if (!StringPredicates.startsWith(uri, "olcrtc://", true)) {
            Errors.fail("OLCRTC URI is required");
            return null;
        }
        String body = uri.substring(9);
        int providerEnd = StringUtils.indexOf(body, '?', 0, 6);
        // A missing '?' gives -1, and one at index 0 leaves the provider empty, so both cases
        // fail.
        if (providerEnd <= 0) {
            Errors.fail("OLCRTC provider is required");
            return null;
        }
        String provider = StringUtils.trim(body.substring(0, providerEnd)).toString().toLowerCase(Locale.ROOT);
        provider.getClass();
        int transportStart = providerEnd + 1;
        int transportEnd = StringUtils.indexOf(body, '@', transportStart, 4);
        if (transportEnd <= transportStart) {
            Errors.fail("OLCRTC transport is required");
            return null;
        }
        String transportPart = StringUtils.trim(body.substring(transportStart, transportEnd)).toString();
        String transport = StringUtils.trim(StringUtils.substringBefore(transportPart, '<')).toString().toLowerCase(Locale.ROOT);
        // Options sit between '<' and '>' inside the transport part. With no '<' this yields an
        // empty string, which selects the empty map.
        String afterTransport = StringUtils.substringAfter(transportPart, '<', "");
        String options = StringUtils.substringBefore(afterTransport, '>');
        Map params;
        if (StringUtils.isBlank(options)) {
            params = e80.instance;
        } else {
            Iterable parts = StringUtils.split(options, new char[]{'&'});
            ArrayList arrayList = new ArrayList();
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                String part = (String) it.next();
                int eqIndex = StringUtils.indexOf(part, '=', 0, 6);
                String rawName = eqIndex == -1 ? "" : part.substring(0, eqIndex);
                String rawValue = StringUtils.substringAfter(part, '=', "");
                String lowerCase = StringUtils.trim(rawName).toString().toLowerCase(Locale.ROOT);
                String decodedValue = urlDecode(StringUtils.trim(rawValue).toString());
                // A part such as x=1 becomes the pair (x, 1). Parts with no '=' get an empty name,
                // and any part with a blank name or blank value is dropped.
                FormField field = (StringUtils.isBlank(lowerCase) || StringUtils.isBlank(decodedValue)) ? null : new FormField(lowerCase, decodedValue);
                if (field != null) {
                    arrayList.add(field);
                }
            }
            params = CollectionCapacity.toMap(arrayList);
        }
        int roomStart = transportEnd + 1;
        int roomEnd = StringUtils.indexOf(body, '#', roomStart, 4);
        if (roomEnd <= roomStart) {
            Errors.fail("OLCRTC room is required");
            return null;
        }
        String room = urlDecode(StringUtils.trim(body.substring(roomStart, roomEnd)).toString());
        String rest = body.substring(roomEnd + 1);
        String key = StringUtils.trim(StringUtils.substringBefore(rest, '$')).toString();
        if (!hexKeyPattern.matches(key)) {
            Errors.fail("OLCRTC key is invalid");
            return null;
        }
        String decodedName = urlDecode(StringUtils.trim(StringUtils.substringAfter(rest, '$', "")).toString());
        String displayName = StringUtils.isBlank(decodedName) ? room : decodedName;
        // A part like ?<opts>@ passes the emptiness check above but leaves a blank transport,
        // which falls back to datachannel.
        if (StringUtils.isBlank(transport)) transport = "datachannel";
        String fpsValue = (String) params.get("vp8-fps");
        // vp8-fps defaults to 60. A parsable value below 1 is raised to 1, and an unparsable one
        // keeps the default.
        int fps = 60;
        if (fpsValue != null) {
            Integer parsedFps = StringPredicates.toIntOrNull(fpsValue);
            if (parsedFps != null) {
                int value = parsedFps;
                fps = value < 1 ? 1 : value;
            }
        }
        String batchValue = (String) params.get("vp8-batch");
        int batch;
        Integer parsedBatch;
        // vp8-batch follows the same rule with a default of 64, so vp8-batch=0 gives 1.
        if (batchValue != null && (parsedBatch = StringPredicates.toIntOrNull(batchValue)) != null) {
            int value = parsedBatch;
            batch = value >= 1 ? value : 1;
        } else {
            batch = 64;
        }
        return new AccessRepository.OlcrtcLink(provider, transport, room, key, displayName, fps, batch);
    }
}
