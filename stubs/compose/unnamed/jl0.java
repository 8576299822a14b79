package unnamed;

/** The runnable of WorkManager's setForegroundAsync (updater, id, foreground info, context); nothing runs it here. */
public class jl0 {
    public jl0(bm2 updater, Object id, tc0 foregroundInfo, android.content.Context context) {
    }
}
