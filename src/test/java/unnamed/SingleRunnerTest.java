/*
 * Checks that a second TaskCoroutine of kind 4 on the same SingleRunner cancels the job the first
 * run started. The runner's block counts its starts and then suspends in a one-minute delay, so
 * the first job stays live until something cancels it. The test takes that job from runner.current
 * before starting the second run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;

/** TaskCoroutine kind 4: a new run cancels the running one before its block starts. */
public class SingleRunnerTest {
    @Test
    public void aNewRunCancelsThePreviousJob() throws Exception {
        AtomicInteger started = new AtomicInteger();
        // Both starts count it down, not only the second, so reaching zero means the block ran
        // twice.
        CountDownLatch secondStarted = new CountDownLatch(2);
        SingleRunner runner = new SingleRunner(cont -> {
            started.incrementAndGet();
            secondStarted.countDown();
            return DelayKt.delay(60_000L, (Continuation) cont);
        });
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        assertEquals(Boolean.TRUE, new TaskCoroutine(runner, null, 4).invoke(scope, null));
        Job first = (Job) runner.current.get();
        // Waits until the first block is inside its delay, so the second run cancels a started job
        // rather than one still queued.
        while (started.get() == 0) {
            Thread.sleep(5L);
        }
        assertEquals(Boolean.TRUE, new TaskCoroutine(runner, null, 4).invoke(scope, null));
        assertTrue(secondStarted.await(5, TimeUnit.SECONDS));
        assertTrue(first.isCancelled());
        assertEquals(2, started.get());
        CoroutineScopeKt.cancel(scope, null);
    }
}
