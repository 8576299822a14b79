package unnamed;

import java.util.Map;

/** Compose's MeasureScope as FractionalSizeModifier reads it: layout(width, height, alignment lines, placement). */
public interface MeasuringScope {
    LayoutResult layout(int width, int height, Map alignmentLines, PlaceAction placementBlock);
}
