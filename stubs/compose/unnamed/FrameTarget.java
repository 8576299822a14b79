package unnamed;

/** What a per-frame loop (SuspendLambdaJob kind 1) hands each frame tick to; nothing is asked of it here. */
public class FrameTarget {
}
