package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import org.junit.Test;

/** The tiers of SubscriptionUtils.getStatus, in their order of precedence. */
public class SubscriptionUtilsTest {
    private static final Instant NOW = Instant.parse("2026-03-10T12:00:00Z");

    private static SubscriptionStatus tier(boolean active, String label, String status, String renewsAt, boolean vip) {
        return SubscriptionUtils.getStatus(new PermissionEvent(active, label, null, status, renewsAt, vip, false, 0L, 0), NOW);
    }

    @Test
    public void tiersKeepTheirOrder() {
        // Vip wins over an expired status and a past date.
        assertEquals(SubscriptionStatus.Vip, tier(false, "Pro", "expired", "2020-01-01T00:00:00Z", true));
        assertEquals(SubscriptionStatus.Vip, tier(true, "Pro", "VIP", null, false));
        // Expired statuses, whatever the date.
        assertEquals(SubscriptionStatus.Expired, tier(true, "Pro", " Payment_Required ", "2030-01-01T00:00:00Z", false));
        // Past renews_at; a bare date lasts to the end of its day (UTC); a bad date never expires.
        assertEquals(SubscriptionStatus.Expired, tier(true, "Pro", "active", "2026-03-10T11:59:59", false));
        assertEquals(SubscriptionStatus.Paid, tier(true, "Pro", "active", "2026-03-10", false));
        assertEquals(SubscriptionStatus.Paid, tier(true, "Pro", "active", "soon", false));
        // Trial by status or by the plan's name; not active is Expired.
        assertEquals(SubscriptionStatus.Trial, tier(true, "Pro", "trial", "2026-03-11T00:00:00Z", false));
        assertEquals(SubscriptionStatus.Trial, tier(true, "\u0411\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0439 \u0434\u043e\u0441\u0442\u0443\u043f", "active", null, false));
        assertEquals(SubscriptionStatus.Expired, tier(false, "Pro", "active", "2030-01-01T00:00:00Z", false));
    }

    @Test
    public void withoutAGivenTimeTheServerOffsetCounts() {
        String renewsAt = Instant.now().plusSeconds(3600L).toString();
        assertEquals(SubscriptionStatus.Paid, SubscriptionUtils.getStatus(new PermissionEvent(true, "Pro", null, "active", renewsAt, false, false, 0L, 0), null));
        assertEquals(SubscriptionStatus.Expired, SubscriptionUtils.getStatus(new PermissionEvent(true, "Pro", null, "active", renewsAt, false, false, 7_200_000L, 0), null));
    }
}
