package unnamed;

/** WorkManager's ForegroundInfo. */
public class tc0 {
}
