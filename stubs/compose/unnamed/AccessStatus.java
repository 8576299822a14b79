package unnamed;

/** The scheduler a Preferences-based frame clock (FrameAwaiter type 1) hands its frame requests to: schedule gives a handle. Declared only. */
public class AccessStatus {
    public Object schedule(FrameRequest request, Preferences source) {
        return null;
    }
}
