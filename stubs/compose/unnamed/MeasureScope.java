package unnamed;

import java.util.Map;

/** Compose's MeasureScope: layout(width, height, alignment lines, placement block). */
public interface MeasureScope {
    MeasureResult layout(int width, int height, Map alignmentLines, PlacementBlock placementBlock);
}
