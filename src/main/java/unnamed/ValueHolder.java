package unnamed;

/**
 * A shared cell holding one value that any thread reads and replaces (NativeState.lifecycle and
 * the state cells the Kotlin steps pass around).
 */
public class ValueHolder<T> {
    public volatile T value;

    public ValueHolder() {
    }

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ValueHolder(" + this.value + ")";
    }
}
