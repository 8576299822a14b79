package unnamed;

/** Compose UI's IntRect. */
public class fn0 {
    public fn0(int left, int top, int right, int bottom) {
    }
}
