package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * kotlin.sequences.SequencesKt.map under a changed name: the mapped sequence keeps its source and
 * its mapper (MappedSequence).
 */
public final class Sequences {
    private Sequences() {
    }

    public static MappedSequence map(Sequence sequence, Function1 transform) {
        return new MappedSequence(sequence, transform);
    }
}
