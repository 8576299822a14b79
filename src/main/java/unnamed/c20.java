package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * kotlin.sequences.TransformingSequence under a shortened name: b is the sequence, c the
 * transformer applied to each element.
 */
public final class c20 implements kz1 {
    public final Sequence b;
    public final Function1 c;

    public c20(Sequence b, Function1 c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public Iterator iterator() {
        return SequencesKt.map(this.b, this.c).iterator();
    }
}
