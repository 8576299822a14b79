package unnamed;

/**
 * Compose's ColorProducer: a colour (packed as a long) read when drawn. current, a plain shell, is
 * the nested-scroll dispatcher's scope as VpnSessionLibraryParts reads it.
 */
public interface ValueSource {
    long getValue();

    default Object current() {
        return null;
    }
}
