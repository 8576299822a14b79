package unnamed;

/**
 * Stand-in for the receiver of a Compose foundation MutatorMutex.mutateWith block under its
 * shortened name (the scope a mutation runs in).
 */
public interface a10 {
}
