/*
 * Wraps a mutable state cell as a value provider. getValue ignores the scope and reads the cell on
 * each call, so it returns the cell's current value.
 */
package unnamed;

public final class DynamicValueHolder implements ValueProvider {
    public final MutableStateCell state;

    public DynamicValueHolder(MutableStateCell state) {
        this.state = state;
    }

    @Override
    public final Object getValue(ValueScope scope) {
        return this.state.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicValueHolder)) {
            return false;
        }
        // Two holders are equal only when they wrap the very same cell instance, which is
        // consistent with hashCode delegating to that cell.
        return this.state == ((DynamicValueHolder) obj).state;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
