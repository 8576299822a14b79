package unnamed;

/**
 * Error status. message is the text shown to the user (the card trims it and falls back to a
 * generic text when it is blank). catalogMessage is the error's key, such as
 * "vpn_profile_prepare_failed"; no caller reads it back, so it is not kept.
 */
public final class ProfileErrorInfo extends AccessResult {
    public final String message;

    public ProfileErrorInfo(String catalogMessage, String message) {
        this.message = message;
    }
}
