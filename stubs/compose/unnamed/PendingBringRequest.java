package unnamed;

/** Compose foundation's ContentInViewNode.Request: the rect provider and the waiting continuation. */
public class PendingBringRequest {
    public final RectProvider rectProvider;
    public final CancellableCont continuation;

    public PendingBringRequest(RectProvider rectProvider, CancellableCont continuation) {
        this.rectProvider = rectProvider;
        this.continuation = continuation;
    }
}
