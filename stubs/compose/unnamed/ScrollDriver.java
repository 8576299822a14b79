package unnamed;

/** Compose foundation's ScrollingLogic as its fling reads it: orientation, flingBehavior and reverseIfNeeded. Declared only. */
public abstract class ScrollDriver {
    public Axis orientation;
    public FlingBehavior flingBehavior;

    public abstract float reverseIfNeeded(float value);
}
