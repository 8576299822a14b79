package unnamed;

import kotlinx.coroutines.Job;

/**
 * A bag of merged statics. The kotlinx.coroutines member: P is the Job key (Job.Key). The Compose
 * member: p is Alignment.CenterVertically (a Row's vertical alignment); g, Alignment.Center, is a
 * plain shell (ContentLambdaLibraryParts).
 */
public final class f3 {
    public static final Job.Key P = Job.Key;
    public static final VerticalAlignment p = new VerticalAlignment(android.view.Gravity.CENTER_VERTICAL);
    public static ml g;

    private f3() {
    }
}
