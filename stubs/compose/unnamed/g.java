package unnamed;

/** A merged lambda under a shortened name (a text action over a range, its handler and the selected text); its body is in no file. */
public final class g {
    public g(long range, Object extra, Object handler, String text) {
    }
}
