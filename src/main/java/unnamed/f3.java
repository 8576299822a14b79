package unnamed;

import kotlinx.coroutines.Job;

/**
 * A bag of merged statics. The kotlinx.coroutines member: P is the Job key (Job.Key).
 */
public final class f3 {
    public static final Job.Key P = Job.Key;

    private f3() {
    }
}
