package unnamed;

import java.util.Map;

/** An empty map under a merged name (the alignment lines a layout passes); a plain shell. */
public final class EmptyValues {
    public static Map EMPTY;

    private EmptyValues() {
    }
}
