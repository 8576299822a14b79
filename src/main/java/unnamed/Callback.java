package unnamed;

/**
 * kotlin.jvm.functions.Function0 under a second name: implementers override invoke, and a (see
 * fd0) calls it. run is invoke as MainActivityActionHandler (kind 4) calls it.
 */
public interface Callback extends fd0 {
    default void run() {
        invoke();
    }
}
