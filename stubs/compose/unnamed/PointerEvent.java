package unnamed;

import java.util.List;

/** Compose UI's PointerEvent: its changes (profiles) and its type. */
public class PointerEvent {
    public List<TunnelProfile> profiles;
    public int type;
}
