package unnamed;

import android.content.Context;

import java.time.Instant;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.SetsKt;

/**
 * A bag of static helpers. Its Kotlin members: setOf, minusElement, plusElement (SetsKt.setOf,
 * minus, plus of one element). Its app members: readCachedSubscription and
 * parseIsoToEpochMillis, whose code the first commit keeps in SetFactory (out of the build with
 * its Compose parts); they are written here as SetFactory has them.
 */
public final class ComposeUtilsKt {
    private ComposeUtilsKt() {
    }

    public static Set setOf(Object... elements) {
        return SetsKt.setOf(elements);
    }

    public static Set minusElement(Set set, Object element) {
        return SetsKt.minus(set, element);
    }

    public static Set plusElement(Set set, Object element) {
        return SetsKt.plus(set, element);
    }

    /**
     * The subscription as the backend last reported it, read from the store keys that
     * AccessRepository writes: cached_subscription_{active,label,status,renews_at,is_vip} and
     * cached_server_time_offset_ms. A missing or unparsable flag reads as false and a missing or
     * unparsable offset as 0; a missing label or status becomes "", a missing renews_at stays
     * null. The plan code is not cached, so it is null; the state is never marked expired here
     * (SubscriptionUtils.getStatus decides that from these fields).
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
        return new PermissionEvent(active, label, null, status, renewsAt, vip, false, offset, 416);
    }

    /**
     * The ISO-8601 instant as epoch milliseconds, or null when it does not parse. Text without a
     * zone is taken as UTC ("Z" is appended unless it ends in Z or an offset such as +05:30 or
     * -0800). A bare date ("2026-01-31Z" after the append) does not parse, so it gives null.
     */
    public static final Long parseIsoToEpochMillis(String str) {
        str.getClass();
        Object result;
        try {
            if (!StringPredicates.endsWith(str, "Z", true)) {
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
        // Any parse failure gives null instead of throwing.
        return (Long) (result instanceof Failure3 ? null : result);
    }
}
