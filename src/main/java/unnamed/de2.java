package unnamed;

import kotlin.collections.AbstractList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * kotlinx.coroutines builders under a shortened name: M (also spelled launch) is launch, with the
 * default mask of the compiled call (bit 0: no context given, bit 1: no start given); h is async
 * with the default context and start; Y is withContext. m is kotlin.collections.AbstractList's
 * range check (checkRangeIndexes). s is a library factory over a list (DefaultValueProvider
 * kind 6), declared only.
 * <p>
 * The app's helpers merged here, for the managed-lease ack outbox (EngineConfig kind 0): N is the
 * trimmed text or null when it is null or blank; Q reads a JSON field as a Long (a number, or a
 * text holding a whole number; null when it is missing, null or anything else); u writes the
 * outbox entries (LeaseAck) as the JSON array text that EngineConfig.readLeaseAckOutbox reads.
 */
public final class de2 {
    private de2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job M(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    @SuppressWarnings({"rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return M(scope, context, start, block, mask);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Deferred<Object> h(CoroutineScope scope, Function2 block) {
        return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object Y(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** withContext as ClipboardPasteAction (Kotlin) calls it, with no continuation: a plain shell. */
    public static Object Y(CoroutineContext context, Function2 block) {
        return null;
    }

    public static void m(int fromIndex, int toIndex, int size) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, size);
    }

    public static String N(String text) {
        return LeaseText.trimToNull(text);
    }

    public static Long Q(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            Number number = (Number) value;
            // A fractional value is not a time in ms.
            if (number instanceof Double || number instanceof Float) {
                double d = number.doubleValue();
                return d == Math.rint(d) && !Double.isInfinite(d) ? Long.valueOf((long) d) : null;
            }
            return Long.valueOf(number.longValue());
        }
        if (value instanceof String) {
            try {
                return Long.valueOf(Long.parseLong(((String) value).trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static String u(List acks) {
        JSONArray array = new JSONArray();
        for (Object item : acks) {
            array.put(((LeaseAck) item).toJson());
        }
        return array.toString();
    }

    public static Object s(java.util.ArrayList<Object> list) {
        return null;
    }

    /** Compose's SemanticsNode.isHidden check of a semantics walk (a plain shell, SetFactoryLibraryParts). */
    public static boolean K(ty1 node) {
        return false;
    }
}
