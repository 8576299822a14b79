package unnamed;

/** Answer of a managed-lease acknowledgement (POST /mobile/leases/{lease_id}/ack). */
public interface AckResult {
}
