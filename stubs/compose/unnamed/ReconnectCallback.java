package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A lambda class that R8 merged (the service's ServiceRunnable is its app part): the (first, second) and (kind, first, second) forms of the Function1. */
public final class ReconnectCallback implements Function1<Object, Unit> {
    public ReconnectCallback(Object first, Object second) {
    }

    public ReconnectCallback(int kind, Object first, Object second) {
    }

    @Override
    public Unit invoke(Object value) {
        return Unit.INSTANCE;
    }
}
