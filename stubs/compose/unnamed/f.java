package unnamed;

/**
 * Stand-in for the block of Compose foundation's MutatorMutex.mutateWith under its shortened
 * name: a suspend a10.() -> R, run with the mutate receiver.
 */
public interface f {
}
