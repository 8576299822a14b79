package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * kotlin.sequences' derived sequences merged under one name, kind chosen by the first argument,
 * each walked through SequencesKt when iterated: kind 1 is distinctBy (the first element for each
 * key that argument gives, as UrlUtils.filterByTime does with Announcement::id), kind 3 is
 * sortedWith (the elements sorted by the comparator argument, a stable sort).
 */
public final class SequenceMapper implements Sequence<Object> {
    public final int kind;
    public final Sequence sequence;
    public final Object argument;

    public SequenceMapper(int kind, Sequence sequence, Object argument) {
        this.kind = kind;
        this.sequence = sequence;
        this.argument = argument;
    }

    @Override
    public Iterator<Object> iterator() {
        switch (this.kind) {
            case 1:
                return SequencesKt.distinctBy(this.sequence, (Function1) this.argument).iterator();
            case 3:
                return SequencesKt.sortedWith(this.sequence, (Comparator) this.argument).iterator();
            default:
                throw new UnsupportedOperationException("SequenceMapper kind " + this.kind);
        }
    }
}
