package unnamed;

/** A Compose gesture session: the pointer scope stored on it and the gesture scope it hands its block. */
public class GestureSession {
    public PointerScope pointerScope;
    public GestureScope gestureScope;
}
