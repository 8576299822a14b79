/*
 * Callback that, on each invoke, passes a fixed string to the stored Invokable, chosen by mode,
 * and returns the Unit instance.
 */
package unnamed;

import kotlin.Unit;

public final class DeviceNameAction implements Callback {
    public final int mode;
    public final Invokable sink;

    public DeviceNameAction(Invokable callback, int id) {
        this.mode = id;
        sink = callback;
    }

    @Override
    public final Object invoke() {
        int thisId = mode;
        Unit result = UnitValue.INSTANCE;

        // Mode 0 sends an empty string, and any other mode falls to default and sends "Android";
        // for example, mode 5 sends "Android".
        switch (thisId) {
            case 0:
                Invokable sink = this.sink;
                sink.invoke("");
                break;

            default:
                sink = this.sink;
                sink.invoke("Android");
                break;
        }
        return result;
    }
}
