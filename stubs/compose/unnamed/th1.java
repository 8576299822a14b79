package unnamed;

import java.util.HashMap;

/**
 * Stand-in for Compose's PersistentCompositionLocalMap: the composition locals in force at a point
 * of the composition. Immutable; plus gives a new map.
 */
public class th1 implements LocalMap {
    public static final th1 EMPTY = new th1(new HashMap<>());

    final HashMap<p32, Object> values;

    th1(HashMap<p32, Object> values) {
        this.values = values;
    }

    /** The provided value, or the local's default. */
    public final Object get(p32 local) {
        return values.containsKey(local) ? values.get(local) : local.defaultValue();
    }

    final th1 plus(Provided provided) {
        HashMap<p32, Object> next = new HashMap<>(values);
        next.put(provided.local, provided.value);
        return new th1(next);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof th1 && ((th1) other).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /** Stand-in for ProvidedValue: a local with the value given to it (`local provides value`). */
    public static final class Provided {
        final p32 local;
        final Object value;

        Provided(p32 local, Object value) {
            this.local = local;
            this.value = value;
        }
    }
}
