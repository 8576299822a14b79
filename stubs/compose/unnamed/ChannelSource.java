package unnamed;

/** Compose's text field selection state as a cursor handle reads it: handlePosition. */
public interface ChannelSource {
    long handlePosition();
}
