package unnamed;

/**
 * A route's latency on the connection screen: milliseconds (null without an answer), its level, a
 * note, and whether a probe of it is enabled.
 */
public final class LatencyInfo {
    public final Integer millis;
    public final LatencyLevel level;
    public final String note;
    public final boolean running;

    public LatencyInfo(Integer millis, LatencyLevel level, String note, boolean running) {
        this.millis = millis;
        this.level = level;
        this.note = note;
        this.running = running;
    }

    /**
     * Kotlin's constructor with defaults as the callers compile it (fields millis 0, running 1,
     * level 3, note 4): running is left at its default, false.
     */
    public LatencyInfo(Integer millis, LatencyLevel level, String note, int mask) {
        this(millis, level, note, false);
    }

    /** Kotlin's copy with defaults: a set bit keeps the field, bit 1 for running, bit 4 for note. */
    public static LatencyInfo copy(LatencyInfo original, boolean running, String note, int mask) {
        return new LatencyInfo(original.millis, original.level, (mask & 16) != 0 ? original.note : note,
                (mask & 2) != 0 ? original.running : running);
    }

    @Override
    public String toString() {
        return "LatencyInfo(" + millis + ", " + level + ", " + note + ", " + running + ")";
    }
}
