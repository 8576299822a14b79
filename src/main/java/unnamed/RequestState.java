package unnamed;

/**
 * A request the screen holds as its result while it waits for the user: its value, the label and
 * detail shown with it, and whether it is answered at once (immediate: ActionBlock kind 3 sends it
 * to the error callback instead of the confirm callback).
 */
public final class RequestState implements Result2 {
    public final String value;
    public final String label;
    public final String detail;
    public final boolean immediate;

    public RequestState(String value, String label, String detail, boolean immediate) {
        this.value = value;
        this.label = label;
        this.detail = detail;
        this.immediate = immediate;
    }
}
