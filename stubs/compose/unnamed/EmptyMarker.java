package unnamed;

/** The type of Compose's Composer.Empty under another name: INSTANCE and value are the marker. */
public interface EmptyMarker extends EmptySlot {
    EmptyMarker INSTANCE = yu.a;
    Object value = yu.a;
}
