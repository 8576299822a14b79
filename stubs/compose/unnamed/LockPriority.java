package unnamed;

/** Compose foundation's MutatePriority; nothing is asked of it here. */
public class LockPriority {
}
