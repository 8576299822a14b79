package unnamed;

import kotlin.sequences.Sequence;

/**
 * kotlin.sequences.Sequence under a shortened name. The sequences of this package implement it,
 * so they are real sequences too.
 */
public interface kz1 extends Sequence {
}
