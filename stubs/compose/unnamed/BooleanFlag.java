package unnamed;

/** kotlin.jvm.internal.Ref.BooleanRef under another name (value is element). */
public class BooleanFlag {
    public boolean value;
}
