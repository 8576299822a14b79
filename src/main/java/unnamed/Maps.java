package unnamed;

import kotlin.collections.MapsKt;

/**
 * kotlin.collections.MapsKt under a changed name: mapCapacity.
 */
public final class Maps {
    private Maps() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
