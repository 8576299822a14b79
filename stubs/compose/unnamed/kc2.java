package unnamed;

/** The owner of a receive loop (kind 19): its target (a), channel (f) and current job (g); c handles one element. Declared only. */
public class kc2 {
    public Object a;
    public Object f;
    public Object g;

    public static void c(kc2 owner, Object target, ic2 element) {
    }
}
