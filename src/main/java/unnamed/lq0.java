package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * kotlin.jvm.internal.markers.KMappedMarker under a shortened name.
 */
public interface lq0 extends KMappedMarker {
}
