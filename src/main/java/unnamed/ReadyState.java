package unnamed;

/**
 * The update state after a check found a newer version (UpdateNotifier): its version code, capped
 * to an int, and whether the manifest marks it critical (important).
 */
public final class ReadyState extends UpdateState {
    public final int version;
    public final boolean important;

    public ReadyState(int version, boolean important) {
        this.version = version;
        this.important = important;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadyState)) {
            return false;
        }
        ReadyState state = (ReadyState) other;
        return this.version == state.version && this.important == state.important;
    }

    @Override
    public final int hashCode() {
        return this.version * 31 + (this.important ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Ready(version=" + this.version + ", important=" + this.important + ")";
    }
}
