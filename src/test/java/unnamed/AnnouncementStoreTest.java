/*
 * Exercises AnnouncementStore in its two constructor forms. With preferences and a device id it
 * reports kind 1 and caches announcements per device. With no arguments it reports kind 4 and
 * coalesces concurrent fetchShared calls under one key into a single run of the block. The cache
 * test also checks that AnnouncementReader reads back the same entry. The coalescing tests check
 * that the key is released after success and after failure, so a later call runs its block again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's parts of AnnouncementStore: the per-device cache (kind 1) and request coalescing (kind 4). */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementStoreTest {
    /**
     * Builds an announcement with a null action label and a fixed action URL, with a start date in
     * the past and an end date far in the future.
     */
    private static Announcement notice(String id, String title) {
        return new Announcement(id, title, "Body of " + title, null, "https://portal.example/x",
                AnnouncementSeverity.Info, "2026-01-01T00:00:00Z", "2099-01-01T00:00:00Z");
    }

    @Test
    public void cacheRoundTripPerDeviceWithReader() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        AnnouncementStore store = new AnnouncementStore(prefs, "device-1");
        assertEquals(1, store.getKind());
        // Three items where id an_1 appears twice. Two come back and the first keeps the title
        // One, so a duplicate id keeps the earlier item in its place.
        store.saveAnnouncements(Arrays.asList(notice("an_1", "One"), notice("an_2", "Two"), notice("an_1", "Again")));
        List<Announcement> read = store.parseAnnouncements();
        assertEquals(2, read.size());
        assertEquals("One", read.get(0).title);
        assertNull(read.get(0).actionLabel);
        assertEquals("https://portal.example/x", read.get(1).actionUrl);
        // The screen's reader sees what the store wrote for the same device, and nothing for another.
        assertEquals(read, new AnnouncementReader(prefs, "device-1").readAll());
        assertTrue(new AnnouncementStore(prefs, "device-2").parseAnnouncements().isEmpty());
        // An empty list removes the entry.
        store.saveAnnouncements(Collections.emptyList());
        // The entry is stored under announcement_active_cache. followed by the device id. After
        // removal, parsing gives an empty list, not null.
        assertNull(prefs.getString("announcement_active_cache.device-1"));
        assertTrue(store.parseAnnouncements().isEmpty());
    }

    @Test
    public void concurrentCallsShareOneRequest() throws Exception {
        AnnouncementStore store = new AnnouncementStore();
        assertEquals(4, store.getKind());
        MobileApiClient client = new MobileApiClient(null, 1);
        // A gate that keeps the first block suspended until it is completed, so the second call
        // arrives while the first is still in flight.
        CompletableDeferred<Object> gate = CompletableDeferredKt.CompletableDeferred(null);
        CachedResponse response = new CachedResponse() { };
        AtomicInteger calls = new AtomicInteger();
        Object[] results = new Object[2];
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> {
            // UNDISPATCHED runs each async body at once up to its first suspension, so both calls
            // register under key k before the gate completes. With the default start, both would
            // run only after complete, and each would call its block.
            Deferred<Object> first = BuildersKt.async((kotlinx.coroutines.CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                    (s, c) -> store.fetchShared(client, "k", c2 -> { calls.incrementAndGet(); return gate.await(c2); }, c));
            Deferred<Object> second = BuildersKt.async((kotlinx.coroutines.CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                    (s, c) -> store.fetchShared(client, "k", c2 -> { calls.incrementAndGet(); return gate.await(c2); }, c));
            // Completing the gate resumes the waiting block. runBlocking returns only after both
            // children finish, so getCompleted below has a value to return.
            gate.complete(response);
            results[0] = first;
            results[1] = second;
            return kotlin.Unit.INSTANCE;
        });
        // One run of the block for two callers shows that the second call joined the first one's
        // request.
        assertEquals(1, calls.get());
        assertSame(response, ((Deferred<?>) results[0]).getCompleted());
        assertSame(response, ((Deferred<?>) results[1]).getCompleted());
        // The entry was released: the next call runs its block again.
        Object again = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> store.fetchShared(client, "k", c2 -> { calls.incrementAndGet(); return response; }, cont));
        assertSame(response, again);
        assertEquals(2, calls.get());
    }

    @Test
    public void aFailureReachesTheCallerAndReleasesTheEntry() throws Exception {
        AnnouncementStore store = new AnnouncementStore();
        MobileApiClient client = new MobileApiClient(null, 1);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> store.fetchShared(client, "k", c2 -> { throw new IllegalStateException("down"); }, cont));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("down", e.getMessage());
        }
        // A result that is not a CachedResponse is a failure too.
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> store.fetchShared(client, "k", c2 -> "plain", cont));
            fail();
        } catch (ClassCastException expected) {
        }
        // A third call on the same key succeeds, which shows neither failure left an entry behind.
        CachedResponse response = new CachedResponse() { };
        assertSame(response, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> store.fetchShared(client, "k", c2 -> response, cont)));
    }
}
