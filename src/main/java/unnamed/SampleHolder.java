/*
 * Holds a single int that is fixed at construction.
 */
package unnamed;

public final class SampleHolder {
    public final int value;

    public SampleHolder(int value, byte[] bytes) {
        this.value = value;
    }
}
