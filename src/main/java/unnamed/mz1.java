package unnamed;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * kotlin.sequences.SequencesKt helpers under a shortened name: p map, u toSet.
 */
public final class mz1 {
    private mz1() {
    }

    public static c20 p(Sequence sequence, Function1 transform) {
        return new c20(sequence, transform);
    }

    public static Set u(Sequence sequence) {
        return SequencesKt.toSet(sequence);
    }
}
