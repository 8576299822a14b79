package unnamed;

/**
 * What the ack loop makes of an outbox entry (dropIfLeaseInactive): Active while the lease still
 * runs on this boot, Expired once its duration is used up, Untrusted when its time can't be
 * counted (another boot, a clock below the anchor, an overflow). Only Active entries are kept.
 */
public enum LeaseAckStatus {
    Untrusted,
    Active,
    Expired
}
