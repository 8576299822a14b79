package unnamed;

/** Compose UI's PointerInputChange as text selection gestures read it: id, pressed (isActive), changedToUp (isUp), isConsumed, isOutOfBounds (isOutOfRange); declared only. */
public class TunnelProfile {
    public long id;
    public boolean isActive;

    public boolean isUp() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isOutOfRange(long size, long touchPadding) {
        return false;
    }
}
