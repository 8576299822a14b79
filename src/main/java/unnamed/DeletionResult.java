package unnamed;

/** Answer of POST /mobile/account/deletion/confirm: DeletionSuccess or DeletionError. */
public interface DeletionResult {
}
