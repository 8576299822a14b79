package unnamed;

/** Text helper of the lease checks: the trimmed text, or null when it is null or blank. */
public final class LeaseText {
    private LeaseText() {
    }

    public static String trimToNull(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
