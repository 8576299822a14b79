package unnamed;

/**
 * kotlin.jvm.internal.Ref.BooleanRef under a changed name: value is the element.
 */
public final class BooleanHolder {
    public boolean value;
}
