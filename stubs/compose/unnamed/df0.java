package unnamed;

/** A Compose runtime Snapshot subclass under its shortened name, asked only by instanceof. */
public abstract class df0 extends p12 {
}
