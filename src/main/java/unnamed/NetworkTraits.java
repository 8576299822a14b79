package unnamed;

/**
 * The traits of one network as classifyNetwork reads them from its capabilities: the transport
 * type (1 Wi-Fi, 0 cellular, 3 Ethernet, -1 other), whether it is validated and whether it sits
 * behind a captive portal. flags and type are the transport type and the validation under the
 * names currentUnderlyingNetwork reads.
 */
public final class NetworkTraits {
    public final int transportType;
    public final boolean validated;
    public final boolean captivePortal;
    public final int flags;
    public final boolean type;

    public NetworkTraits(int transportType, boolean validated, boolean captivePortal) {
        this.transportType = transportType;
        this.validated = validated;
        this.captivePortal = captivePortal;
        this.flags = transportType;
        this.type = validated;
    }

    /** The kind of network the transport type stands for. */
    public final NetworkKind kind() {
        return this.transportType == 1 ? NetworkKind.Wifi : this.transportType == 0 ? NetworkKind.Cellular : NetworkKind.Other;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkTraits)) {
            return false;
        }
        NetworkTraits traits = (NetworkTraits) other;
        return this.transportType == traits.transportType && this.validated == traits.validated
                && this.captivePortal == traits.captivePortal;
    }

    @Override
    public final int hashCode() {
        return (this.transportType * 31 + Boolean.hashCode(this.validated)) * 31 + Boolean.hashCode(this.captivePortal);
    }

    @Override
    public final String toString() {
        return "NetworkTraits(transportType=" + this.transportType + ", validated=" + this.validated + ", captivePortal="
                + this.captivePortal + ")";
    }
}
