package unnamed;

import java.util.List;

/** Compose UI's PointerEvent as SyncJob reads it: its changes. */
public class PointerFrame {
    public List<Object> changes;
}
