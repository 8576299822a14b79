package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * kotlin.sequences' filtering sequence under a changed name: the elements of sequence for which
 * predicate gives sendWhen (true: filter, false: filterNot), through SequencesKt.
 */
public final class Filter implements Sequence<Object> {
    public final Sequence sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public Filter(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator<Object> iterator() {
        Sequence filtered = this.sendWhen ? SequencesKt.filter(this.sequence, this.predicate)
                : SequencesKt.filterNot(this.sequence, this.predicate);
        return filtered.iterator();
    }
}
