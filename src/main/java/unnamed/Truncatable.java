package unnamed;

/**
 * kotlin.sequences.DropTakeSequence under a changed name: take, its count argument dropped by the
 * shrinker (the only implementation is empty and ignores it).
 */
public interface Truncatable extends KeyIterable {
    KeyIterable take();
}
