package unnamed;

/** The backend refused the deletion; code is its error code, message the text for the user. */
public final class DeletionError implements DeletionResult, DeletionStartResult {
    public final String code;
    public final String message;

    public DeletionError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        return "DeletionError(code=" + this.code + ", message=" + this.message + ")";
    }
}
