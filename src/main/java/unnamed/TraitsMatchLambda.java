package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The predicate { it.traits == traits } over network snapshot entries (kind 24): an entry
 * matches when its traits say the same transport, validation and captive-portal state.
 */
public final class TraitsMatchLambda implements Function1 {
    public final int kind;
    public final NetworkTraits traits;

    public TraitsMatchLambda(int kind, NetworkTraits traits) {
        this.kind = kind;
        this.traits = traits;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind != 24) {
            throw new IllegalStateException("TraitsMatchLambda kind " + this.kind);
        }
        NetworkTraits other = ((NetworkEntry) value).traits;
        NetworkTraits traits = this.traits;
        boolean same = other == traits || other != null && traits != null && other.transportType == traits.transportType
                && other.validated == traits.validated && other.captivePortal == traits.captivePortal;
        return Boolean.valueOf(same);
    }
}
