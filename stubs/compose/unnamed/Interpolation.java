package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A bag of merged statics. The Compose members: materialize (the modifier as it is; it has no
 * composed parts in the stand-in), paddingSymmetric(m, horizontal, vertical) is padding(horizontal,
 * vertical), observeReads(node, block) and schedule(node, block) run a modifier node's block now
 * (the stand-in does not watch the state it reads).
 * <p>
 * The VPN service's member: BACKOFF_MS, how long (ms) a whitelist profile's circuit stays open
 * after its first, second and third-or-later failed start in a row (30 s, 2 min, 10 min;
 * connectCandidates$default indexes it with the capped failure count minus one).
 */
public final class Interpolation {
    public static final long[] BACKOFF_MS = {30000L, 120000L, 600000L};

    private Interpolation() {
    }

    public static UiModifier materialize(ne0 composer, u21 modifier) {
        return Modifiers.chain(DefaultModifier.INSTANCE, modifier);
    }

    public static UiModifier paddingSymmetric(u21 modifier, float horizontal, float vertical) {
        return Modifiers.paddingSymmetric(modifier, horizontal, vertical, 0);
    }

    /** block is a Function0. */
    public static void observeReads(Object node, Object block) {
        ((Function0) block).invoke();
    }

    /** block is a Function0. */
    public static void schedule(Object node, Object block) {
        ((Function0) block).invoke();
    }
}
