package unnamed;

/** Compose runtime's Snapshot under its shortened name (g: its id). */
public abstract class p12 {
    public abstract long g();

    /** The snapshot's readObserver (a plain shell). */
    public qd0 e() {
        return null;
    }
}
