package unnamed;

import android.net.ConnectivityManager;

/** An R8-merged lambda (kinds 0 and 1 here) that unregisters a network callback; its bodies are in no file. */
public class CallbackDisposer {
    public CallbackDisposer(Object first, ConnectivityManager connectivity, Object callback, int kind) {
    }
}
