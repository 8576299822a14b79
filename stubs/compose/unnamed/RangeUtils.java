package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** kotlin's until as LongList calls it, over the real RangesKt.until. */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static IndexRange until(int start, int end) {
        IntRange range = RangesKt.until(start, end);
        return new IndexRange(range.getFirst(), range.getLast());
    }
}
