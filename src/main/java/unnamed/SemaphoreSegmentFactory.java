/*
 * Singleton function object bound to gz1.createSegment. h takes a segment id (any Number, read as
 * a long) and the previous hz1, and returns a new hz1 linked to it with 0 as the third argument.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends fe0 implements ud0 {
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, gz1.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object h(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        hz1 previous = (hz1) obj2;
        int segmentConstant = gz1.a;
        return new hz1(longValue, previous, 0);
    }

    public SemaphoreSegmentFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
