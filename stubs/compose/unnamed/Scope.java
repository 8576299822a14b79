package unnamed;

import java.util.Map;

/** Compose's MeasureScope as a layout's measure asks it: layout(width, height, alignment lines, rulers, placement). */
public interface Scope {
    Object query(int width, int height, Map alignmentLines, Action1 rulers, RangeAction placement);
}
