package unnamed;

/** The performFling block an overscroll effect's applyToFling gets (suspend (Velocity) -> Velocity). */
public interface FlingHandler {
    Velocity2D invoke(long velocity);
}
