package unnamed;

/** Compose's FontSynthesis as a boxed value: the synthesis flags (a). */
public final class mc0 {
    public final int a;

    public mc0(int a) {
        this.a = a;
    }
}
