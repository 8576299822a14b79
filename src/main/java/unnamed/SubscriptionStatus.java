package unnamed;

/**
 * What a subscription state (PermissionEvent) amounts to at a given time, as
 * SubscriptionUtils.getStatus decides it: a trial, a paid subscription, VIP access, or expired.
 * The order follows the membership badge that ComposeMiscUtils.p switches on by ordinal
 * (1 manages a paid subscription, 2 shows details, 0 and 3 go to the purchase check, which
 * sends Expired to purchase).
 */
public enum SubscriptionStatus {
    Trial,
    Paid,
    Vip,
    Expired
}
