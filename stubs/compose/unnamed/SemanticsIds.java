package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Compose's semantics id counter under another holder. */
public final class SemanticsIds {
    public static final AtomicInteger counter = new AtomicInteger(0);
    /** The same counter as ComposeBlockLambda reads it. */
    public static final AtomicInteger NEXT_ID = counter;

    private SemanticsIds() {
    }
}
