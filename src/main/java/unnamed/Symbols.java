package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * kotlinx.coroutines.flow's internal symbols under a changed holder: NO_VALUE marks that no value
 * was seen yet (it equals nothing but itself).
 */
public final class Symbols {
    public static final Object NO_VALUE = new Symbol("NO_VALUE");

    private Symbols() {
    }
}
