package unnamed;

/** androidx.collection's empty group metadata: a. */
public final class bw1 {
    public static long[] a;
}
