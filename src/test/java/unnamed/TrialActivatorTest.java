package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.StandInBackend;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The automatic trial stays unavailable on this build's "direct" channel, whatever the backend offers. */
@RunWith(RobolectricTestRunner.class)
public class TrialActivatorTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.startForApp();
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void trialEndsUnavailableOnTheDirectChannel() throws Exception {
        backend.setTrialCapability("play_integrity", true, true, null);
        // The app builds the activator as Task2 kind 16 does, from the runtime the application set up.
        TrialActivator activator = (TrialActivator) new Task2(16, new HttpTransport(30000, null)).invoke();
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> activator.activate(new InstallInfo("install-1"), cont));
        assertTrue(result instanceof TrialResult.TrialUnavailable);
        assertEquals("play_integrity_unavailable_for_channel", ((TrialResult.TrialUnavailable) result).reason);
        assertTrue(backend.requestLog().stream().noneMatch(line -> line.contains("/mobile/trial/")));
    }
}
