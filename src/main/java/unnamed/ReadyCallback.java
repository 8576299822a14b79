package unnamed;

/**
 * kotlin.jvm.functions.Function0 as MainActivity names it for "the VPN has started" callbacks
 * (requestVpnStart's onReady, the pending start kept while the consent screen is open): onReady is
 * invoke. An implementer overrides a or invoke (see fd0).
 */
public interface ReadyCallback extends fd0 {
    default void onReady() {
        a();
    }

    /**
     * A plain Function0 seen as a ReadyCallback (the screen hands its callbacks over as fd0); null
     * stays null.
     */
    static ReadyCallback from(fd0 function) {
        if (function == null || function instanceof ReadyCallback) {
            return (ReadyCallback) function;
        }
        return new Adapter(function);
    }

    final class Adapter implements ReadyCallback {
        public final fd0 function;

        Adapter(fd0 function) {
            this.function = function;
        }

        @Override
        public final Object a() {
            return this.function.invoke();
        }
    }
}
