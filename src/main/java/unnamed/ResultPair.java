/*
 * Holds a ResultKey together with a ResultValue in two final fields set by the constructor.
 */
package unnamed;

public final class ResultPair {
    public final ResultKey key;
    public final ResultValue value;

    public ResultPair(ResultKey key, ResultValue value) {
        this.key = key;
        this.value = value;
    }
}
