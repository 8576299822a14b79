package unnamed;

/**
 * A verified app link: the one-time code and the state it came back with, which equals the
 * pending_app_link_state the app stored before opening the login page.
 */
public final class AppLinkResult {
    public final String code;
    public final String state;

    public AppLinkResult(String code, String state) {
        code.getClass();
        state.getClass();
        this.code = code;
        this.state = state;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppLinkResult)) {
            return false;
        }
        AppLinkResult result = (AppLinkResult) other;
        return this.code.equals(result.code) && this.state.equals(result.state);
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode() + this.code.hashCode() * 31;
    }

    // The code is a credential, so it is left out of the text form.
    @Override
    public final String toString() {
        return "AppLinkResult(state=" + this.state + ")";
    }
}
