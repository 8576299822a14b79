package unnamed;

/** A lambda class that R8 merged, under its shortened name: p, Color's convertToVector. */
public final class n4 {
    public static n4 p;
}
