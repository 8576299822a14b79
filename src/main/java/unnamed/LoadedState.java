/*
 * Wraps one StateData as a result whose equality, hash and text come only from that data.
 */
package unnamed;

/**
 * The connection screen's result once the session was loaded: its StateData.
 */
public final class LoadedState implements Result2 {
    public final StateData data;

    public LoadedState(StateData data) {
        this.data = data;
    }

    public final StateData getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals accepts nulls, so a LoadedState with null data equals only another with
        // null data.
        return other instanceof LoadedState && java.util.Objects.equals(((LoadedState) other).data, data);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(data);
    }

    @Override
    public String toString() {
        return "LoadedState(" + data + ")";
    }
}
