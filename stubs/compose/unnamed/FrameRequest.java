package unnamed;

/** One withFrameNanos request of a scheduled frame clock: the waiting continuation and its onFrame. */
public class FrameRequest {
    public Object continuation;
    public Object onFrame;
}
