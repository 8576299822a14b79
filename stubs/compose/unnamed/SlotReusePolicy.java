package unnamed;

/** Compose's SubcomposeSlotReusePolicy; nothing is asked of it here. */
public interface SlotReusePolicy {
}
