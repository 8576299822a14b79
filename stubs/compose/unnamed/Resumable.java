package unnamed;

import kotlin.coroutines.Continuation;

/** The continuation BlockRunner.execute's caller hands ResumeState (a kotlin Continuation under another name). */
public interface Resumable extends Continuation<Object> {
}
