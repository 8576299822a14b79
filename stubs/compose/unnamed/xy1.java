package unnamed;

/** Compose's SemanticsProperties: VerticalScrollAxisRange (w). */
public final class xy1 {
    public static SemanticsKey w;
}
