package unnamed;

/**
 * Answer of starting an account deletion (POST /mobile/account/deletion, AccessRepository.startDeletion):
 * DeletionStarted (the DeletionRequest the backend opened, whose code it e-mails) or DeletionFailed
 * (the DeletionError with the backend's message).
 */
public interface DeletionStartResult {
}
