/*
 * Drives AccessRepository against a StandInBackend started fresh for each test, calling its
 * suspend methods from plain JUnit through runBlocking. Each test checks two things: how many
 * times each backend route was hit, and what the repository wrote to PreferenceStore. startBackend
 * rebuilds the backend, repository and preference store. stopBackend stops the backend and clears
 * the mycoopvpn.api.base system property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.StandInBackend;

/** The repository through the API client to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccessRepositoryTest {
    private StandInBackend backend;
    private AccessRepository repository;
    /**
     * prefs is built on the same application as the repository, so the tests read back through it
     * what the repository stored.
     */
    private PreferenceStore prefs;

    @Before
    public void startBackend() throws Exception {
        backend = StandInBackend.startForApp();
        repository = new AccessRepository(RuntimeEnvironment.getApplication());
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("mycoopvpn.api.base");
    }

    private AccountState fetchAccount() throws Exception {
        // runBlocking passes the lambda's continuation as the suspend function's trailing argument
        // and waits on the calling thread, so its Object result is cast back to AccountState.
        return (AccountState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.fetchAccount(cont));
    }

    private Object checkAccess() throws Exception {
        // Left as Object because checkAccess yields more than one result type; callers test it
        // with instanceof against PermissionEvent or AccessRepository.AccessError.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.checkAccess(cont));
    }

    @Test
    public void accountStartThenOneRefreshOnA401() throws Exception {
        // The first fetch must sign in anonymously once and store both an access token and the
        // device id it got back.
        AccountState first = fetchAccount();
        assertEquals(1, backend.count("POST /api/v1/mobile/auth/anonymous"));
        String token = prefs.getString("access_token");
        assertEquals(first.deviceId, prefs.getString("active_device_id"));

        // Only the backend's tokens are invalidated; the stored token stays, so the next fetch
        // meets a 401 and must take the refresh route.
        backend.expireAccessTokens();
        AccountState again = fetchAccount();
        assertEquals(first.userId, again.userId);
        // One refresh and still one anonymous sign-in: the 401 is recovered without starting a new
        // account, and the same user comes back under a new token.
        assertEquals(1, backend.count("POST /api/v1/mobile/auth/refresh"));
        assertEquals(1, backend.count("POST /api/v1/mobile/auth/anonymous"));
        assertNotEquals(token, prefs.getString("access_token"));
    }

    @Test
    public void aProfileKeptByAnEarlierCheckIsNotReadyOnceTheBackendHandsOutNone() throws Exception {
        AccountState account = fetchAccount();
        // Active "pro_month" subscription renewing one day (86400 s) ahead, with the last flag
        // false; the last test sets it true and reads it back as cached_subscription_is_vip.
        backend.setSubscription(account.userId, true, "pro_month", "Pro", "active", Instant.now().plusSeconds(86400L).toString(), false);
        assertTrue(checkAccess() instanceof PermissionEvent);
        backend.clearServers();
        // The same user, after clearServers, must get AccessError rather than the profile kept
        // from the earlier check.
        assertTrue(checkAccess() instanceof AccessRepository.AccessError);
    }

    @Test
    public void subscriptionStateReachesTheCache() throws Exception {
        AccountState account = fetchAccount();
        // Thirty days ahead (86400 × 30 = 2,592,000 s) as an ISO-8601 instant string; the cache
        // must hold exactly this string.
        String renews = Instant.now().plusSeconds(86400L * 30L).toString();
        backend.setSubscription(account.userId, true, "pro_month", "Pro", "active", renews, true);
        // A second fetch is needed because the subscription was set after the first, so only this
        // one can carry it into the cache.
        fetchAccount();
        assertEquals("true", prefs.getString("cached_subscription_active"));
        assertEquals("Pro", prefs.getString("cached_subscription_label"));
        assertEquals(renews, prefs.getString("cached_subscription_renews_at"));
        assertEquals("true", prefs.getString("cached_subscription_is_vip"));
        // Only presence is checked, since the offset depends on the clocks at run time.
        assertTrue(prefs.getString("cached_server_time_offset_ms") != null);
    }
}
