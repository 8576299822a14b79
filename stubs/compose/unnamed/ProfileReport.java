package unnamed;

import java.util.List;

/** Compose UI's PointerEvent as the selection drags read it: changes, buttons (packed), kindFlags (its type). */
public class ProfileReport {
    public List<TouchPoint> changes;
    public int buttons;
    public int kindFlags;
}
