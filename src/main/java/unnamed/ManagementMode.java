package unnamed;

/**
 * How the subscription is managed, from the app's distribution: on the website (Direct), in Google
 * Play, on the website for a Play install (PlayExternal), or in another store.
 */
public enum ManagementMode {
    Direct, PlayManagement, PlayExternal, StoreManagement;

    /** The channel name the backend takes for the subscription link. */
    @Override
    public String toString() {
        switch (this) {
            case PlayManagement:
                return "play";
            case StoreManagement:
                return "store";
            default:
                return "direct";
        }
    }
}
