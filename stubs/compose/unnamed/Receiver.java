package unnamed;

/**
 * Compose foundation's RowScope under another name: the receiver of a button's content lambda
 * (h5.ROW_SCOPE is the one the stand-in's buttons pass). The stand-in's rows need nothing of it.
 */
public interface Receiver {
    /** SemanticsPropertyReceiver.set as LambdaDispatcherLibraryParts calls it on this type: a plain shell. */
    default void set(SemanticsKey key, Object value) {
    }
}
