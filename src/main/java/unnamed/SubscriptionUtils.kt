/*
 * Reads a subscription snapshot (PermissionEvent): it parses the expiry text, classifies the
 * snapshot as Vip, Trial, Paid or Expired, and formats the expiry date for display. It also holds
 * small composition-state helpers and a packed-float multiply. getStatus is the core:
 * isNotExpired, hasAccess, getCurrentStatus, renewIfExpired and isActive all reach it. Both
 * getStatus and parseDate use ensureUtcSuffix and a three-step parse fallback. The current instant
 * is the device clock shifted by the snapshot's clockOffsetMillis unless the caller passes one.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.regex.Pattern
import online.bravarix.mycoopvpn.R

object SubscriptionUtils {

    /** Whether a subscription (the repository's snapshot) gives access now: active and not expired (also on the server's clock). */
    @JvmStatic
    fun isActive(subscription: PermissionEvent?): Boolean =
        subscription != null && subscription.active && !subscription.expired && isNotExpired(subscription)

    /** The store product of a subscription bought in a store (plan codes play... / store...), else null. */
    @JvmStatic
    fun storeProductOf(subscription: PermissionEvent): String? =
        subscription.planCode?.takeIf { it.startsWith("play") || it.startsWith("store") }

    @JvmStatic
    fun matchesKeyCode(keyCode: Int, event: KeyEvent): Boolean {
        // The key code is read from the high 32 bits of the long that MathUtils.packedKey returns
        // for the event.
        return (MathUtils.packedKey(event) shr 32).toInt() == keyCode
    }

    @JvmStatic
    fun parseDate(f: PermissionEvent): LocalDate? {
        val text = f.expiresAt ?: return null
        val s = StringUtils.trim(text).toString()

        if (StringUtils.isBlank(s)) {
            return null
        }

        // Tries an instant (after ensureUtcSuffix), then an offset date-time, then the first 10
        // characters as a bare date. The first two are moved to the device's default zone, so the
        // day can differ from the UTC day. Unlike getStatus, a bare date is not shifted by a day.
        val parsed = runCatching {
            val instant = Instant.parse(ensureUtcSuffix(s))
            instant.atZone(ZoneId.systemDefault()).toLocalDate()
        }.getOrNull()
            ?: runCatching {
                OffsetDateTime.parse(s)
                    .atZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDate()
            }.getOrNull()
            ?: runCatching {
                LocalDate.parse(StringUtils.take(s, 10))
            }.getOrNull()

        return parsed
    }

    @JvmStatic
    fun formatDate(f: PermissionEvent): String? {
        val d = parseDate(f) ?: return null
        val fmt = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale("ru", "RU"))
        return d.format(fmt)
    }

    @JvmStatic
    fun isNotExpired(f: PermissionEvent): Boolean {
        return getStatus(f) != SubscriptionStatus.Expired
    }

    /**
     * Whether the subscription lets the VPN connect: a trial, a paid or a VIP subscription does,
     * an expired one (by status or by its expiry on the server's clock) does not.
     */
    @JvmStatic
    fun hasAccess(f: PermissionEvent): Boolean {
        return isNotExpired(f)
    }

    @JvmStatic
    fun createState(o: Any?): MutableStateCell {
        return MutableStateCell(o, ValidationError.standard)
    }

    /** createState (Compose's mutableStateOf) under the name MainActivity's state fields use. */
    @JvmStatic
    fun stateOf(o: Any?): MutableStateCell = createState(o)

    /** createState under the name the connection screen (VpnConnectionUtilsKt) uses. */
    @JvmStatic
    fun mutableStateOf(o: Any?): MutableStateCell = createState(o)

    @JvmStatic
    fun ensureUtcSuffix(s: String): String {
        // Strings of 10 characters or fewer are left alone, so a bare date fails Instant.parse and
        // falls through to the bare-date parser.
        if (s.length <= 10) return s
        if (StringPredicates.endsWith(s, "Z", true)) return s

        // An offset such as +03:00 or -0500 at the end means the text already carries its zone.
        // Only text with neither Z nor an offset gets Z appended and is read as UTC.
        val tz = Pattern.compile("[+-]\\d{2}:?\\d{2}$").matcher(s)
        if (tz.find()) return s
        return "${s}Z"
    }

    @JvmStatic
    fun renewIfExpired(f: PermissionEvent, now: Instant? = null): PermissionEvent {
        val nowTs = now ?: Instant.now().plusMillis(f.clockOffsetMillis)
        val st = getStatus(f, nowTs)
        // Any status other than Expired returns the same instance unchanged.
        if (st != SubscriptionStatus.Expired) return f

        return PermissionEvent.copy(f, !f.vip, 0L, 636)
    }

    @JvmStatic
    fun getCurrentStatus(f: PermissionEvent): SubscriptionStatus {
        return getStatus(f)
    }

    @JvmStatic
    fun getStatus(f: PermissionEvent, nowProvided: Instant? = null): SubscriptionStatus {
        val now = nowProvided ?: Instant.now().plusMillis(f.clockOffsetMillis)

        // Outside VIP, a snapshot whose active flag is false is Expired whatever its dates or
        // status text.
        val isPaid = f.active
        val sr = f.planName
        val d = f.status
        // VIP is checked first, so a VIP flag or a status matching vip wins over any expiry.
        if (f.vip || StringPredicates.matchesText(d, "vip")) {
            return SubscriptionStatus.Vip
        }
        val status = StringUtils.trim(d).toString().lowercase(Locale.ROOT)
        // These statuses mean expired regardless of time; status was trimmed and lower-cased
        // first, so " Expired " also matches.
        val timelessExpired = CollectionUtils.collectionOf(
            arrayOf(
                "expired",
                "expired_trial",
                "expired_paid",
                "inactive",
                "disabled",
                "payment_required"
            )
        )
            .contains(status)

        // A bare date counts as valid through the end of that day (UTC)
        val expDate = f.expiresAt?.let { raw ->
            val s = StringUtils.trim(raw).toString()
            runCatching {
                Instant.parse(ensureUtcSuffix(s))
            }.getOrNull()
                ?: runCatching {
                    OffsetDateTime.parse(s).toInstant()
                }.getOrNull()
                ?: runCatching {
                    LocalDate.parse(StringUtils.take(s, 10))
                        .plusDays(1)
                        .atStartOfDay()
                        .toInstant(ZoneOffset.UTC)
                }.getOrNull()
        }

        // Expiry includes the instant itself: when now equals expDate, the subscription already
        // counts as expired. Missing or unparsable expiry text leaves timeExpired false.
        val timeExpired = (expDate != null && !now.isBefore(expDate))
        val expiredByAny = timelessExpired || timeExpired
        if (isPaid && !expiredByAny) {
            // The snapshot is Trial if the status is exactly trial or the plan name contains
            // either fragment, ignoring case; otherwise it is Paid.
            return if (status.equals("trial") ||
                StringUtils.contains(sr, "проб", true) ||
                StringUtils.contains(sr, "бесплат", true)
            ) {
                SubscriptionStatus.Trial
            } else {
                SubscriptionStatus.Paid
            }
        }

        return SubscriptionStatus.Expired
    }

    @JvmStatic
    fun applyUpdate(composer: UiComposer, block: Block1) {
        composer.applyChange(BlockAdapter(block), Done.value)
    }

    @JvmStatic
    fun rememberUpdated(value: Any?, composer: UiComposer): MutableValue {
        // EmptyMarker.value marks an empty slot, so the first call creates and stores a cell.
        // Later calls reuse that cell and overwrite its value every time.
        var stored = composer.storedValue()
        if (stored === EmptyMarker.value) {
            stored = createState(value)
            composer.storeValue(stored)
        }
        val state = stored as MutableValue
        state.setValue(value)
        return state
    }

    /** rememberUpdated under the name the connection screen (VpnConnectionUtilsKt) uses. */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: UiComposer): MutableValue = rememberUpdated(value, composer)

    @JvmStatic
    fun updateIfChanged(block: Block2, composer: UiComposer, value: Any?) {
        // While inserting, the block always runs. Otherwise it runs only when the value differs
        // from the stored one, and the new value is stored before the block is applied.
        if (!composer.isInserting && Equality.same(composer.storedValue(), value)) {
            return
        }
        composer.storeValue(value)
        composer.applyChange(block, value)
    }

    /** Multiplies two pairs of floats packed into the high and low 32 bits of a long. */
    @JvmStatic
    fun multiplyPacked(first: Long, second: Long): Long {
        val x = Float.fromBits((second shr 32).toInt()) * Float.fromBits((first shr 32).toInt())
        val y = Float.fromBits((second and 0xffffffffL).toInt()) * Float.fromBits((first and 0xffffffffL).toInt())
        // Masking the low half stops a float whose sign bit is set from sign-extending over the
        // high 32 bits that hold x.
        return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
    }

}
