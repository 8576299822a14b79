package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * kotlin.sequences.SequencesKt helpers under a changed name: bestOf (maxWithOrNull: the last in the
 * comparator's order, as for a compareBy/thenBy ranking where true ranks above false), map, toSet,
 * toList.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static Object bestOf(Sequence sequence, Comparator comparator) {
        return SequencesKt.maxWithOrNull(sequence, comparator);
    }

    public static Sequence map(Sequence sequence, Function1 transform) {
        return SequencesKt.map(sequence, transform);
    }

    public static Set toSet(Sequence sequence) {
        return SequencesKt.toSet(sequence);
    }

    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
