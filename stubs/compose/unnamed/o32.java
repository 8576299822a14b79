package unnamed;

/** Compose runtime's StateRecord under its shortened name (b: the next record of the chain). */
public abstract class o32 {
    public o32 b;
}
