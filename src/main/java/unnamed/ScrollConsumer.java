/*
 * Receives scroll dispatches with size and position arrays; the offset factor defaults to zero.
 */
package unnamed;

public interface ScrollConsumer {
    default float getOffsetFactor() {
        return 0.0F;
    }

    void dispatchScroll(int size, Density scrollOffsets, int[] sizes, int[] outPositions);
}
