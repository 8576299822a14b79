package unnamed;

/** Compose animation's Transition.TransitionAnimationState (a child animation of a Transition); declared only. */
public class Child {
    public MutableStateCell valueState;
    public MutableStateCell targetState;
    public MutableStateCell finishedState;
    public MutableStateCell currentState;
    public cg1 progress;
    public boolean startPending;

    public Child(ItemHolder transition, Object initialValue, ha initialVelocityVector, FunctionPair typeConverter) {
    }

    public Animation animation() {
        return null;
    }

    public void restart(Object initialValue, boolean isFinished) {
    }

    /** Compose animation's TargetBasedAnimation as the child animation reads it. */
    public static class Animation {
        public Object initialValue;
        public Object targetValue;

        public long getDurationNanos() {
            return 0L;
        }

        public Object getValueAt(long playTimeNanos) {
            return null;
        }
    }
}
