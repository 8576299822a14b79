package unnamed;

/** The kind of a network as the underlay tracking records it: none, Wi-Fi, cellular or another. */
public enum NetworkKind {
    None,
    Wifi,
    Cellular,
    Other
}
