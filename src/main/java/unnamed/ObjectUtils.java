package unnamed;

import java.nio.ByteBuffer;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * collectionSizeOrDefault (kotlin.collections.CollectionsKt) and toJson, the text the service stores
 * whitelist candidates as: a JSON array of CacheEntry objects (CacheEntry.toJsonArray), which
 * ListUtils.parseCandidates reads back.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static String toJson(List candidates) {
        return CacheEntry.toJsonArray(candidates).toString();
    }

    /** apksig's ApkSigningBlockUtils.getLengthPrefixedSlice (declared only, as SignatureUtils calls it). */
    public static ByteBuffer sliceLengthPrefixed(ByteBuffer buffer) throws ParseError {
        return null;
    }

    /** apksig's ApkSigningBlockUtils.readLengthPrefixedByteArray (declared only). */
    public static byte[] readLengthPrefixed(ByteBuffer buffer) throws ParseError {
        return null;
    }

    /** apksig's ApkSigningBlockUtils.getSignaturesToVerify (declared only). */
    public static List<SignedEntry> selectSignatures(List<SignedEntry> entries, int minSdkVersion, int maxSdkVersion, boolean onlyRequireJcaSupport) throws MergeError {
        return null;
    }

    /** apksig's ApkSigningBlockUtils.toHex (declared only). */
    public static String toHex(byte[] bytes) {
        return null;
    }
}
