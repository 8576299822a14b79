package unnamed;

/** Compose's HapticFeedback; nothing is asked of it here (see ViewHapticPerformer). */
public interface HapticPerformer {
}
