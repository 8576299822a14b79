package unnamed;

/** Material 3's TextField label-position callback over its position, progress and size state. */
public final class c {
    public c(f92 position, tc2 progress, c51 size) {
    }
}
