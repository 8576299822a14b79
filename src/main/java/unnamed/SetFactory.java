/*
 * Static helpers with no shared state: ordered set copies with one element added or removed,
 * varargs set building, reading cached subscription preferences into a PermissionEvent with
 * defaults, trimming and filtering a string list, parsing ISO-8601 text to epoch milliseconds, and
 * throwing a character-mismatch error.
 */
package unnamed;

import android.content.Context;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class SetFactory {
    /**
     * count is read only after flush(), and a zero count returns the shared EMPTY instance instead
     * of the given set.
     */
    public static BackedKeySet resolveNonEmpty(BackedKeySet backedKeySet) {
        PagingBuffer pagingBuffer = backedKeySet.backingMap;
        pagingBuffer.flush();
        return pagingBuffer.count > 0 ? backedKeySet : BackedKeySet.EMPTY;
    }

    /**
     * A missing or unparsable flag falls back to false and the offset to 0, label and status fall
     * back to empty strings, while renewsAt and the plan code are passed on as read and may be
     * null.
     */
    public static final PermissionEvent readCachedSubscription(Context context) {
        PreferenceStore preferenceStore = new PreferenceStore(context);
        String activeText = preferenceStore.getString("cached_subscription_active");
        boolean vip = false;
        Boolean activeFlag;
        boolean active;
        if (activeText != null && (activeFlag = StringUtils.toBooleanOrNull(activeText)) != null) {
            active = activeFlag;
        } else {
            active = false;
        }
        String label = preferenceStore.getString("cached_subscription_label");
        if (label == null) {
            label = "";
        }
        String statusText = preferenceStore.getString("cached_subscription_status");
        String status = statusText != null ? statusText : "";
        String renewsAt = preferenceStore.getString("cached_subscription_renews_at");
        String vipText = preferenceStore.getString("cached_subscription_is_vip");
        if (vipText != null) {
            Boolean vipFlag = StringUtils.toBooleanOrNull(vipText);
            if (vipFlag != null) {
                vip = vipFlag;
            }
        }
        String offsetText = preferenceStore.getString("cached_server_time_offset_ms");
        Long offsetValue;
        long offset;
        if (offsetText != null && (offsetValue = StringPredicates.toLongOrNull(offsetText)) != null) {
            offset = offsetValue;
        } else {
            offset = 0L;
        }
        return new PermissionEvent(active, label, preferenceStore.getString("cached_subscription_plan_code"), status, renewsAt, vip, false, offset, 416);
    }

    public static LinkedHashSet minusElement(Set set, Object obj) {
        // Dereferencing the set throws NullPointerException at once for a null argument.
        set.getClass();
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionCapacity.capacityFor(set.size()));
        boolean removed = false;
        for (Object element : set) {
            boolean keep = true;
            // The removed flag limits removal to the first element for which rr.f(element, obj)
            // holds; every later element is kept, in iteration order.
            if (!removed && rr.f(element, obj)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                linkedHashSet.add(element);
            }
        }
        return linkedHashSet;
    }

    public static LinkedHashSet plusElement(Set set, Object obj) {
        set.getClass();
        // Sized for one extra element; if obj is already present, add has no effect and the copy
        // equals the input.
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionCapacity.capacityFor(set.size() + 1));
        linkedHashSet.addAll((Collection) set);
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    /**
     * Each item is trimmed, blank results are dropped, and any item for which rr.f with the
     * normalized str holds is left out before the final qr calls.
     */
    public static final List parseNonBlankItems(String str, ArrayList list) {
        String excluded = StringFormatter.normalize(str, str);
        ArrayList items = qr.w0("", list);
        ArrayList arrayList = new ArrayList(rr.k(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayList.add(StringUtils.trim((String) it.next()).toString());
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (!StringUtils.isBlank((String) next)) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            if (!rr.f((String) next2, excluded)) {
                arrayList3.add(next2);
            }
        }
        return qr.B0(6, qr.o0(arrayList3));
    }

    public static Set singletonSet(Object obj) {
        Set setSingleton = Collections.singleton(obj);
        setSingleton.getClass();
        return setSingleton;
    }

    /**
     * Duplicates collapse while first-occurrence order is kept, so setOf("a", "b", "a") yields [a,
     * b].
     */
    public static Set setOf(Object... objArr) {
        int length = objArr.length;
        if (length == 0) {
            return h80.e;
        }
        if (length == 1) {
            // A single argument gives an immutable singleton, unlike the mutable LinkedHashSet
            // built for two or more.
            return singletonSet(objArr[0]);
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionCapacity.capacityFor(objArr.length));
        for (Object obj : objArr) {
            linkedHashSet.add(obj);
        }
        return linkedHashSet;
    }

    public static final Long parseIsoToEpochMillis(String str) {
        // A null input throws here, outside the try, rather than returning null.
        str.getClass();
        Object result;
        try {
            // Treat timestamps without a zone offset as UTC
            if (!StringPredicates.endsWith(str, "Z", true)) {
                // Matches a trailing offset such as "+05:30" or "-0530"; text with neither "Z" nor
                // such an offset gets "Z" appended.
                Pattern pattern = Pattern.compile("[+-]\\d{2}:?\\d{2}$");
                pattern.getClass();
                if (!pattern.matcher(str).find()) {
                    str = str.concat("Z");
                }
            }
            result = Long.valueOf(Instant.parse(str).toEpochMilli());
        } catch (Throwable th) {
            result = new Failure3(th);
        }
        return (Long) (result instanceof Failure3 ? null : result);
    }

    public static final void throwExpectedCharError(int index, String input, String expected) {
        // If index is out of range, charAt throws StringIndexOutOfBoundsException before this
        // message is built.
        throw new IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + input.charAt(index) + "'");
    }

}
