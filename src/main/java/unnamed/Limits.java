package unnamed;

/**
 * The access protection shown in the settings tab (ContentLambda kind 3, the item that
 * SettingsSectionContent holds): whether the account is protected by an e-mail, so the plan can be
 * restored after a reinstall or on a new phone, and that e-mail (null when not known).
 */
public final class Limits {
    public final boolean protectedAccess;
    public final String email;

    public Limits(boolean protectedAccess, String email) {
        this.protectedAccess = protectedAccess;
        this.email = email;
    }
}
