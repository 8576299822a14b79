package unnamed;

/** Compose's ScrollState as ScrollCheck reads it: the scroll offset and its maximum, in pixels. */
public interface ScrollPosition {
    int getValue();

    int getMaxValue();
}
