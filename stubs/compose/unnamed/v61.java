package unnamed;

/** A library float default holder (DefaultValueProvider kind 2 reads a). */
public final class v61 {
    public static float a;
}
