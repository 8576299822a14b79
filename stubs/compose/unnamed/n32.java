package unnamed;

/** Compose runtime's StateObjectImpl (a state object over a chain of records: first record a, merge b, prepend c). */
public abstract class n32 {
    public abstract o32 a();

    public abstract o32 b(o32 previous, o32 current, o32 applied);

    public abstract void c(o32 value);
}
