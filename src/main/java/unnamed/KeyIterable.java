package unnamed;

import kotlin.sequences.Sequence;

/**
 * kotlin.sequences.Sequence under a changed name.
 */
public interface KeyIterable extends Sequence {
}
