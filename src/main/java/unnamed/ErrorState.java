package unnamed;

/**
 * The update state after a failed check, download or install: the message the screen shows
 * (UpdateManager.friendlyMessage texts) and, when the failure had one, its code (the failing
 * check's name, e.g. manifest_signature, apk_sha256), or null.
 */
public final class ErrorState extends UpdateState {
    public final String message;
    public final String code;

    public ErrorState(String message) {
        this(message, null);
    }

    public ErrorState(String message, String code) {
        message.getClass();
        this.message = message;
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        ErrorState state = (ErrorState) other;
        return this.message.equals(state.message) && (this.code == null ? state.code == null : this.code.equals(state.code));
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode() * 31 + (this.code == null ? 0 : this.code.hashCode());
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ", code=" + this.code + ")";
    }
}
