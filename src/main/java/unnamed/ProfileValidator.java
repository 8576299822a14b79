package unnamed;

/**
 * Whether the profiles the backend handed out can be used yet: at least one profile with a
 * non-blank id and outbound. A new account's profiles may still be in the making (the onboarding
 * then says that access is being prepared).
 */
public final class ProfileValidator {
    private ProfileValidator() {
    }

    public static boolean isValid(ProfileSet profiles) {
        if (profiles == null || profiles.profiles == null) {
            return false;
        }
        for (VpnProfile profile : profiles.profiles) {
            if (profile != null && profile.id != null && !profile.id.trim().isEmpty()
                    && profile.outbound != null && !profile.outbound.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
