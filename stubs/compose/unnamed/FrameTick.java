package unnamed;

/** The withFrameNanos callback of a per-frame loop (an R8-merged lambda over its target and duration scale); nothing runs it here. */
public class FrameTick {
    public FrameTick(FrameTarget target, float scale) {
    }
}
