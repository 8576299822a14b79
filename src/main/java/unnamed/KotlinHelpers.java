package unnamed;

import java.util.List;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.json.JSONArray;

/**
 * Kotlin and kotlinx.coroutines helpers under a changed name: until (RangesKt.until), withContext
 * and launch with its default mask (BuildersKt), lazyOf (LazyKt.lazy), sizeOrDefault
 * (collectionSizeOrDefault), areEqual (Intrinsics.areEqual); and the service's serializeList, the
 * JSON array text of a list of encoded whitelist candidates (JSON objects, JSON texts or
 * CacheEntry), as CacheEntry.listFromJson reads it back.
 */
public final class KotlinHelpers {
    private KotlinHelpers() {
    }

    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** launch$default: mask bit 1 gives the empty context, bit 2 CoroutineStart.DEFAULT. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                block);
    }

    public static LazyValue lazyOf(LazyThreadSafetyMode mode, Function0 initializer) {
        return new LazyValue(mode, initializer);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static String serializeList(List items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item instanceof CacheEntry ? ((CacheEntry) item).toJson() : item);
        }
        return array.toString();
    }
}
