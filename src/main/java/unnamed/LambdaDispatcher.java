/*
 * Implements one Function1 whose behaviour is fixed by the int kind given at construction, with
 * target holding the captured object that the chosen case needs. invoke switches on kind. Its
 * small cases test announcements against an id set or a parsed timestamp, tag a semantics node,
 * read a profile's failure counters from JSON, index a JSON array, read a document picked by URI,
 * and match a network's traits. Kind 21 is the largest: it keeps only the entries of the current
 * generation and rebuilds the service's network snapshot. It then decides whether to reconnect,
 * reselect the upstream route or hand the engine over, and it guards each background task start
 * with a flag tested under a lock.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Network;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import online.bravarix.mycoopvpn.offlineactivation.OfflineActivationActivity;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.Job;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * A single Function1 whose behaviour is picked by kind. Each case casts target and value to
 * the types it expects, so a mismatched pair fails with ClassCastException.
 * The app's kinds: 4 and 5 the announcement filters of UrlUtils.filterByTime (dismissed ids, expiry
 * after an instant), 13 an inbox item's test tag on the home tab, 19 a profile's failure state read
 * from JSON, 20 an element of a JSON array, 21 a batch of network callback events for the VPN service
 * (ServiceTask kind 1), 23 reading a picked offline activation package, 24 whether a network has the
 * given transport and validation. The other kinds, which R8 merged into this class from other
 * libraries (Kotlin collection toString, Compose drawing, text input, lazy lists, the Recomposer,
 * kotlinx.serialization), are in LambdaDispatcherLibraryParts, unchanged; a kind outside these has no
 * branch here.
 */
public final class LambdaDispatcher implements Function1 {
    /**
     * Chooses the branch of invoke; it never changes after construction, and a value without a
     * case makes invoke throw IllegalStateException naming it.
     */
    public final int kind;
    /**
     * Captured object, cast differently per kind: a Set for 4, an Instant for 5, an Announcement
     * for 13, a JSONObject for 19, a JSONArray for 20, the VPN service for 21, the activity for 23
     * and NetworkTraits for 24.
     */
    public final Object target;

    public LambdaDispatcher(int kind, Object target, Object self) {
        this.kind = kind;
        this.target = target;
    }

    public LambdaDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Results differ by kind: Boolean for 4, 5 and 24, a Pair or null for 19, a JSONObject for 20,
     * a String for 23, and VoidResult for 13 and 21.
     */
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 4:
                // The boolean from contains is autoboxed, so the predicate is true exactly when
                // the announcement id is in the captured set.
                return ((Set) target).contains(((Announcement) value).id);
            case 5: {
                Instant before = (Instant) target;
                Object parse;
                // Any parse failure, including a null timestamp, becomes a FailureResult and then
                // null, so a missing or malformed timestamp yields false instead of throwing.
                try {
                    parse = Instant.parse(((Announcement) value).timestamp);
                } catch (Throwable th) {
                    parse = new FailureResult(th);
                }
                if (parse instanceof FailureResult) {
                    parse = null;
                }
                Instant instant = (Instant) parse;
                // The comparison is strict, so an announcement stamped exactly at the captured
                // instant is excluded.
                return Boolean.valueOf(instant != null && instant.isAfter(before));
            }
            case 13: {
                Announcement homeInboxSource = (Announcement) target;
                ((SemanticsReceiver) value).getClass();
                // The tag is the prefix plus the id, so an announcement with id 7 gets
                // home_inbox_7; two items with the same id would carry the same tag.
                SemanticsUtils.setTag((SemanticsReceiver) value, "home_inbox_" + homeInboxSource.id);
                return VoidResult.INSTANCE;
            }
            case 19: {
                String profileId = (String) value;
                // optJSONObject returns null when the key is missing or does not hold an object,
                // and the profile then yields null instead of a pair.
                JSONObject json = ((JSONObject) target).optJSONObject(profileId);
                if (json == null) {
                    return null;
                }
                // Missing or non-numeric values fall back to 0 and negatives are clamped to 0, so
                // {"failures": -3} gives a count of 0.
                int failures = json.optInt("failures", 0);
                if (failures < 0) {
                    failures = 0;
                }
                long blockedUntil = json.optLong("blocked_until", 0L);
                if (blockedUntil < 0) {
                    blockedUntil = 0;
                }
                // For example, {"failures":2,"blocked_until":0} stored under "a" becomes the pair
                // ("a", CircuitState(2, 0)).
                return new Pair(profileId, new CircuitState(failures, blockedUntil));
            }
            case 20: {
                try {
                    // getJSONObject throws the checked JSONException for an out-of-range index or
                    // a non-object element; sneakyThrow passes it on unchanged because invoke
                    // cannot declare it.
                    return ((JSONArray) target).getJSONObject(((Integer) value).intValue());
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }
            case 21: {
                MyCoopVpnService service = (MyCoopVpnService) target;
                List networks = (List) value;
                networks.getClass();
                // The generation is read once, under the registration's lock, and kept as the
                // reference that the whole batch is checked against.
                CallbackRegistration sequenceCounter = service.lock;
                long a7;
                synchronized (sequenceCounter.lock) {
                    a7 = sequenceCounter.generation;
                }
                // Only entries of the current generation are taken into account.
                ArrayList filtered = new ArrayList<>();
                for (Object element : networks) {
                    if (((TaggedNetwork) element).generation == a7) {
                        filtered.add(element);
                    }
                }
                // Each kept TaggedNetwork is unwrapped to its entry, so the snapshot builder sees
                // plain NetworkEntry actions.
                ArrayList actionList = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(filtered, 10));
                Iterator it3 = filtered.iterator();
                while (it3.hasNext()) {
                    actionList.add(((TaggedNetwork) it3.next()).entry);
                }
                // A batch with no entries of the current generation, including an empty list,
                // leaves the service untouched.
                if (actionList.isEmpty()) {
                    return VoidResult.INSTANCE;
                }
                NetworkSnapshot snapshot = service.networkSnapshot;
                // The previous snapshot is kept for the version comparison and the lost-network
                // check below.
                NetworkSnapshot snapshotActual = service.snapshotBuilder.build(actionList);
                CallbackRegistration ref = service.lock;
                long a8;
                synchronized (ref.lock) {
                    a8 = ref.generation;
                }
                // A second read of the generation catches a change made while the snapshot was
                // being built; in that case the stale result is never stored.
                if (a8 != a7) {
                    return VoidResult.INSTANCE;
                }

                // The cached snapshot and its time are reset whenever a new snapshot is stored,
                // even when its version does not advance.
                service.cachedSnapshot = null;
                service.cachedSnapshotAt = 0L;
                service.networkSnapshot = snapshotActual;
                // Follow-up actions run only when the version grew; with an equal or lower version
                // the new snapshot is merely stored.
                if (snapshotActual.version > snapshot.version) {
                    boolean activeNetworkChanged = false;
                    // This is set if a NetworkEvent (a lost network) in this batch refers to the
                    // network whose key matches activeNetworkKey.
                    if (!actionList.isEmpty()) {
                        Iterator action = actionList.iterator();
                        while (action.hasNext()) {
                            NetworkEntry action2 = (NetworkEntry) action.next();
                            if (action2 instanceof NetworkEvent
                                    && MyCoopVpnService.networkKey((Network) ((NetworkEvent) action2).network).equals(service.activeNetworkKey)) {
                                activeNetworkChanged = true;
                                break;
                            }
                        }
                    }
                    String activeId = service.activeNetworkKey;
                    // True when the active network was usable before and is no longer usable.
                    boolean activeNetworkLost = false;
                    // With no active key, or with no records in the old snapshot, the active
                    // network can never count as lost.
                    if (activeId != null) {
                        if (!snapshot.records.isEmpty()) {
                            boolean wasUsable = false;
                            Iterator avail = snapshot.records.iterator();
                            while (avail.hasNext()) {
                                NetworkEntry rec = (NetworkEntry) avail.next();
                                if (MyCoopVpnService.networkKey((Network) rec.network).equals(activeId) && rec.isUsable()) {
                                    wasUsable = true;
                                    break;
                                }
                            }
                            if (wasUsable) {
                                activeNetworkLost = true;
                                // If the new snapshot has no records, activeNetworkLost stays
                                // true.
                                if (!snapshotActual.records.isEmpty()) {
                                    Iterator avail2 = snapshotActual.records.iterator();
                                    while (avail2.hasNext()) {
                                        NetworkEntry rec2 = (NetworkEntry) avail2.next();
                                        if (MyCoopVpnService.networkKey((Network) rec2.network).equals(activeId) && rec2.isUsable()) {
                                            activeNetworkLost = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // If neither flag is set, the upstream route is reselected and applied when it
                    // has a network. Otherwise underlying networks are cleared when both
                    // olcrtcConfig and proxy are set, and the service reconnects with
                    // ConnectivityEvent.UnderlayGap.
                    if (!activeNetworkChanged && !activeNetworkLost) {
                        ActiveNetwork selection = service.selectUpstreamRoute(false);
                        if (selection != null) {
                            Network network = selection.network;
                            if (network != null) service.handleNetworkChange(network);
                        }
                    } else {
                        if (service.olcrtcConfig != null && service.proxy != null) {
                            service.clearUnderlyingNetworks();
                        }
                        MyCoopVpnService.reconnect(service, 0L, null, ConnectivityEvent.UnderlayGap, 0L, null, 27);
                    }

                    XrayConfig xrayConfig = service.xrayConfig;
                    NetworkEntry rec3 = snapshotActual.primary;
                    String newActiveId = null;
                    if (rec3 != null) {
                        Network netObj = (Network) rec3.network;
                        if (netObj != null) {
                            String id = netObj.toString();
                            id.getClass();
                            newActiveId = id;
                        }
                    }

                    boolean useXray = (xrayConfig != null && service.olcrtcConfig == null);
                    boolean stopped = service.stopped;
                    boolean healthy = service.healthy;
                    boolean keepAlive = service.keepAlive;

                    NetworkAction networkAction;
                    // The engine path needs an engine config without olcrtcConfig, a service that
                    // is not stopped, healthy or kept alive, and a primary network; otherwise the
                    // action is Keep. With a null currentProfileId the result is RememberBaseline,
                    // an equal id gives Keep, and a different id gives RestartEngine.
                    if (useXray && !stopped && !healthy && !keepAlive && newActiveId != null) {
                        String currentPrefId = service.currentProfileId;
                        if (currentPrefId == null) {
                            networkAction = NetworkAction.RememberBaseline;
                        } else if (currentPrefId.equals(newActiveId)) {
                            networkAction = NetworkAction.Keep;
                        } else {
                            networkAction = NetworkAction.RestartEngine;
                        }
                    } else {
                        networkAction = NetworkAction.Keep;
                    }

                    // The dispatch uses the ordinal, so storing the id in branch 1 and restarting
                    // in branch 2 depend on the declaration order of NetworkAction.
                    switch (networkAction.ordinal()) {
                        case 0:
                            break;
                        case 1: {
                            service.currentProfileId = newActiveId;
                            break;
                        }
                        case 2: {
                            if (xrayConfig != null && newActiveId != null) {
                                boolean startHandover = false;
                                long id = 0L;
                                // The restarting flag is tested and set under networkLock, so no
                                // handover starts while it is set; the task itself starts outside
                                // the lock with a fresh eventCounter id.
                                synchronized (service.networkLock) {
                                    if (!service.restarting) {
                                        service.restarting = true;
                                        id = service.eventCounter.incrementAndGet();
                                        startHandover = true;
                                    }
                                }
                                if (startHandover) {
                                    TaskRunner.start("MyCoopXrayHandover",
                                        new XrayHandover(service, id, xrayConfig, newActiveId));
                                }
                            }
                            break;
                        }
                        default: {
                            Errors.noWhenBranchMatched();
                            return null;
                        }
                    }

                    boolean startUnderlayState = false;
                    // profileLoaded acts as a once flag: only the batch that flips it from false
                    // starts the underlay-state task.
                    synchronized (service.ioLock) {
                        if (!service.profileLoaded) {
                            service.profileLoaded = true;
                            startUnderlayState = true;
                        }
                    }
                    if (startUnderlayState) {
                        TaskRunner.start("MyCoopUnderlayState", new ServiceStarter(service, 8));
                    }

                    // The auto network change starts only for an active service that is not
                    // healthy, and setting paused under ioLock means a single caller starts it.
                    if (service.active && !service.healthy) {
                        boolean shouldPause = false;
                        synchronized (service.ioLock) {
                            if (!service.paused) {
                                service.paused = true;
                                shouldPause = true;
                            }
                        }
                        if (shouldPause) {
                            TaskRunner.start("MyCoopAutoNetworkChange", new ServiceStarter(service, 7));
                        }
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 23: {
                try {
                    OfflineActivationActivity activity = (OfflineActivationActivity) target;
                    Uri uri = (Uri) value;
                    uri.getClass();
                    Object text = null;
                    // openInputStream may return null, and text then stays null, so an empty
                    // string is returned.
                    InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                    if (inputStream != null) {
                        Charset charset = TextCharsets.DEFAULT;
                        InputStreamReader reader = new InputStreamReader(inputStream, charset);
                        BufferedReader buffered = new BufferedReader(reader, 8192);
                        try {
                            // On a read failure the reader is closed through Closer.closeFinally
                            // together with the original error, which then propagates; on success
                            // it is closed right after reading.
                            text = StringUtils.truncate(TextInput.readText(buffered), 32768);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                Closer.closeFinally(buffered, th);
                            }
                        }
                        buffered.close();
                    }
                    return text == null ? "" : text;
                } catch (Throwable th) {
                    // IO errors, such as FileNotFoundException from openInputStream, reach the
                    // caller unchecked through sneakyThrow.
                    throw sneakyThrow(th);
                }
            }
            case 24: {
                NetworkTraits actionSlot = (NetworkTraits) target;
                NetworkEntry record = (NetworkEntry) value;
                record.getClass();
                NetworkTraits slot = record.traits;
                // The result is true only when both the transport type, compared with ==, and the
                // validated flag equal those of the captured traits.
                return Boolean.valueOf((slot != null ? slot.transportType : null) == actionSlot.transportType && slot.validated == actionSlot.validated);
            }
            default: {
                // The other kinds are in LambdaDispatcherLibraryParts.
                throw new IllegalStateException("LambdaDispatcher kind " + kind);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
