package unnamed;

/** One request of a ResilientCall: its timeout and the value. */
public final class ProfileRequest {
    public final int timeout;
    public final Object value;

    public ProfileRequest(int timeout, Object value) {
        this.timeout = timeout;
        this.value = value;
    }
}
