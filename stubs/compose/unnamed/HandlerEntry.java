package unnamed;

/** The back-callback entry of an input dispatcher (OnBackPressedCallback): owner and onStart. */
public class HandlerEntry {
    public Object owner;

    public void onStart(GestureEvent event) {
    }
}
