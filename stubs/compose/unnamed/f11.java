package unnamed;

/** A Compose composition-local holder: a is the local whose default DefaultValueProvider kind 0 gives. */
public final class f11 {
    public static p32 a;
}
