package unnamed;

/**
 * The update state after a failed check, download or install: the message the screen shows
 * (UpdateManager.friendlyMessage texts).
 */
public final class ErrorState extends UpdateState {
    public final String message;

    public ErrorState(String message) {
        message.getClass();
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ErrorState && this.message.equals(((ErrorState) other).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
