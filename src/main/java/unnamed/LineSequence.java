package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt.lineSequence under a changed name (a lambda-built sequence, kind 3): the
 * lines of text, split at \r\n, \n and \r.
 */
public final class LineSequence implements Sequence<String> {
    public final int kind;
    public final String text;

    public LineSequence(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Iterator<String> iterator() {
        return StringsKt.lineSequence(this.text).iterator();
    }
}
