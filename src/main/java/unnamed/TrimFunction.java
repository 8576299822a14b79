package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The lambda { it.trim() } over the lines of a text (StringsKt.trim).
 */
public final class TrimFunction implements Function1 {
    public static final TrimFunction INSTANCE = new TrimFunction();

    private TrimFunction() {
    }

    @Override
    public final Object invoke(Object line) {
        return StringsKt.trim((String) line).toString();
    }
}
