package unnamed;

import android.net.Network;
import kotlin.jvm.functions.Function1;

/** Keeps the network snapshot entries whose network has the given key (NetworkKeyer.keyOf). */
public final class KeyMatchLambda implements Function1<Object, Boolean> {
    public final int kind;
    public final NetworkKeyer keyer;
    public final String key;

    public KeyMatchLambda(int kind, NetworkKeyer keyer, String key) {
        this.kind = kind;
        this.keyer = keyer;
        this.key = key;
    }

    @Override
    public Boolean invoke(Object entry) {
        return this.keyer.keyOf((Network) ((NetworkEntry) entry).network).equals(this.key);
    }
}
