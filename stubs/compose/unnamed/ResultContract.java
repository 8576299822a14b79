package unnamed;

/**
 * Stand-in for AndroidX's ActivityResultContracts, merged under one name with a kind. Each kind here
 * starts an Intent for a result (the result code is handed on) or, given a permission name,
 * requests it (whether it was granted is handed on).
 */
public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }
}
