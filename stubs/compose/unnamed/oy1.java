package unnamed;

/** Compose's SemanticsConfiguration: its property map (e) and get (c). */
public class oy1 {
    public w41 e;

    public Object c(SemanticsKey key) {
        return null;
    }

    /** The property map under the name a semantics walk reads (a plain shell). */
    public w41 properties;
}
