package unnamed;

/** Compose's SemanticsActions: ScrollByOffset (e). */
public final class ny1 {
    public static SemanticsKey e;
}
