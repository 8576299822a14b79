package unnamed;

/** kotlin.jvm.internal.Ref.ObjectRef of a packed Velocity, as a fling job writes its result: value is the element. */
public class LongBox {
    public long value;
}
