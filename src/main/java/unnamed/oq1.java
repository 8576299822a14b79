package unnamed;

/**
 * kotlin.jvm.internal.Ref.BooleanRef under a shortened name: e is the element.
 */
public final class oq1 {
    public boolean e;
}
