package unnamed;

/**
 * kotlin.jvm.functions.Function1 as MainActivity names it for error reports (the text to show
 * when the VPN cannot start): onError is invoke with the message. An implementer overrides i or
 * invoke (see qd0).
 */
public interface ErrorCallback extends qd0 {
    default void onError(String message) {
        i(message);
    }

    /**
     * A plain Function1 seen as an ErrorCallback (the screen hands its callbacks over as qd0); null
     * stays null.
     */
    static ErrorCallback from(qd0 function) {
        if (function == null || function instanceof ErrorCallback) {
            return (ErrorCallback) function;
        }
        return new Adapter(function);
    }

    final class Adapter implements ErrorCallback {
        public final qd0 function;

        Adapter(qd0 function) {
            this.function = function;
        }

        @Override
        public final Object i(Object message) {
            return this.function.invoke(message);
        }
    }
}
