package unnamed;

/**
 * The UiEvent that carries a value, which TaskCoroutine kind 6 passes to its callback.
 */
public final class ValueEvent extends UiEvent {
    public final Object value;

    public ValueEvent(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ValueEvent && java.util.Objects.equals(((ValueEvent) other).value, this.value);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "ValueEvent(value=" + this.value + ")";
    }
}
