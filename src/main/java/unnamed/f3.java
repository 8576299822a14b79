package unnamed;

import kotlinx.coroutines.Job;

/**
 * A bag of merged statics. The kotlinx.coroutines member: P is the Job key (Job.Key). The Compose
 * member: p is Alignment.CenterVertically (a Row's vertical alignment); g, Alignment.Center, is a
 * plain shell (ContentLambdaLibraryParts). O (InfiniteAnimationPolicy.Key) and j (a WorkManager
 * check) are declared only.
 */
public final class f3 {
    public static final Job.Key P = Job.Key;
    public static final VerticalAlignment p = new VerticalAlignment(android.view.Gravity.CENTER_VERTICAL);
    public static ml g;

    private f3() {
    }

    public static kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> O;

    public static void j() {
    }
}
