/*
 * Holds two qd0 functions side by side, set once at construction.
 */
package unnamed;

public final class FunctionPair {
    public final qd0 first;
    public final qd0 second;

    public FunctionPair(qd0 first, qd0 second) {
        this.first = first;
        this.second = second;
    }
}
