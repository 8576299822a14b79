package unnamed;

/** What a layout animation animates toward, read as its packed size (width in the high 32 bits). */
public interface SizeTarget {
    long packedSize();
}
