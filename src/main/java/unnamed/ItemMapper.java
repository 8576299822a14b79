package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Trims one package name of a stored list (StringsKt.trim as a Kotlin function). */
public final class ItemMapper implements Function1<Object, Object> {
    public static final ItemMapper INSTANCE = new ItemMapper();

    private ItemMapper() {
    }

    @Override
    public Object invoke(Object item) {
        return StringsKt.trim((CharSequence) item).toString();
    }
}
