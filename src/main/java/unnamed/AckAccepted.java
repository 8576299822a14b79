package unnamed;

/**
 * The backend took the acknowledgement: the lease it recorded, its status ("acknowledged", or
 * another word when the lease was no longer current) and when (epoch ms).
 */
public final class AckAccepted implements AckResult {
    public final String leaseId;
    public final String status;
    public final long acknowledgedAt;

    public AckAccepted(String leaseId, String status, long acknowledgedAt) {
        this.leaseId = leaseId;
        this.status = status;
        this.acknowledgedAt = acknowledgedAt;
    }

    @Override
    public final String toString() {
        return "AckAccepted(status=" + this.status + ", acknowledgedAt=" + this.acknowledgedAt + ")";
    }
}
