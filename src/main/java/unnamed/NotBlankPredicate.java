/*
 * Tests whether a text holds at least one non-whitespace character, with one shared instance since
 * it keeps no state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** The lambda { it.isNotBlank() } over a CharSequence. */
public final class NotBlankPredicate implements Function1<Object, Boolean> {
    public static final NotBlankPredicate INSTANCE = new NotBlankPredicate();

    private NotBlankPredicate() {
    }

    @Override
    public final Boolean invoke(Object text) {
        // A non-CharSequence argument fails the cast.
        return !StringsKt.isBlank((CharSequence) text);
    }
}
