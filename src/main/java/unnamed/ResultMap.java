package unnamed;

import java.util.LinkedHashMap;

/** The probe results of ProbeCache: a plain insertion-ordered map, guarded by the cache's lock. */
public final class ResultMap extends LinkedHashMap<Object, Object> {
    public ResultMap() {
    }
}
