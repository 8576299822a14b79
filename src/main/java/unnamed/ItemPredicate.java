package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Keeps the non-blank items of a stored list (StringsKt.isBlank negated, as a Kotlin function). */
public final class ItemPredicate implements Function1<Object, Boolean> {
    public static final ItemPredicate INSTANCE = new ItemPredicate();

    private ItemPredicate() {
    }

    @Override
    public Boolean invoke(Object item) {
        return !StringsKt.isBlank((CharSequence) item);
    }
}
