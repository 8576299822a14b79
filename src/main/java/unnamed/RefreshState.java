package unnamed;

/**
 * The probe refresh round: counter hands out round numbers, current is the round in force and
 * result its cached answer (null until one is in). Guarded by its own monitor.
 */
public final class RefreshState {
    public long counter;
    public long current;
    public Object result;

    public RefreshState() {
    }
}
