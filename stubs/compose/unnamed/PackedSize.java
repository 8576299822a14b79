package unnamed;

/** Compose's Size (width and height packed as float bits): packedValue, and isEmpty on the packed value; declared only. */
public final class PackedSize {
    public long packedValue;

    public static boolean isEmpty(long size) {
        return false;
    }
}
