package unnamed;

/** Compose foundation's HandleState under a shortened name. */
public enum qg0 {
    None
}
