package unnamed;

/**
 * kotlin.jvm.internal.Ref.ObjectRef under a changed name: value is the element a lambda writes.
 */
public final class ValueRef {
    public Object value;
}
