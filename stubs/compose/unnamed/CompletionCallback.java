package unnamed;

/** A block run after an interaction was emitted (an R8-merged lambda). */
public interface CompletionCallback {
    void run();
}
