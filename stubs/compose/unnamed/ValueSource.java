package unnamed;

/** Compose's ColorProducer: a colour (packed as a long) read when drawn. */
public interface ValueSource {
    long getValue();
}
