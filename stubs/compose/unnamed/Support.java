package unnamed;

/** The inline Layout's key-hash step under another holder: sets the hash when it changed, then runs init. */
public final class Support {
    private Support() {
    }

    public static void applyKeyHash(int keyHash, ne0 composer, Setter setKeyHash, ne0 sameComposer, AttachCallback onAttach) {
        Updaters.set(setKeyHash, composer, keyHash);
        Updaters.init(sameComposer, onAttach);
    }
}
