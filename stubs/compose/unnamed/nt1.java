package unnamed;

/** Compose's RoundRect under a shortened name: left a, top b, right c, bottom d. */
public final class nt1 {
    public float a;
    public float b;
    public float c;
    public float d;
}
