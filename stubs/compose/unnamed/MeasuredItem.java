package unnamed;

import java.util.List;

/** Compose's LazyLayoutMeasuredItem: key, placeables, getOffset, position, sizeWithSpacing. */
public interface MeasuredItem {
    Object getKey();

    List<Object> getPlaceables();

    long getOffset(int index);

    void position(int mainAxisOffset, int layoutWidth, int layoutHeight);

    int getSizeWithSpacing();
}
