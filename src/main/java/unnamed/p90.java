package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * kotlin.sequences.FilteringSequence under a shortened name: keeps the elements for which the
 * predicate gives sendWhen (true: filter, false: filterNot).
 */
public class p90 implements kz1 {
    public final Sequence sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public p90(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        Sequence filtered = this.sendWhen ? SequencesKt.filter(this.sequence, this.predicate)
                : SequencesKt.filterNot(this.sequence, this.predicate);
        return filtered.iterator();
    }
}
