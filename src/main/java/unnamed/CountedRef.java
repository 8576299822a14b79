/*
 * Holds an or1 owner and an int count, both set once in the constructor.
 */
package unnamed;

public class CountedRef {
    public final or1 owner;
    public final int count;

    public CountedRef(or1 a, int b) {
        owner = a;
        count = b;
    }
}
