package unnamed;

/**
 * kotlin.jvm.internal.Ref.ObjectRef under a changed name: value is the element.
 */
public final class CoroutineOwner {
    public Object value;
}
