package unnamed;

import java.nio.channels.FileChannel;

/**
 * A byte range of an open file (UpdateManager.verifyDownloadedApk hands the whole APK to
 * ApkSignatureVerifier): the channel, the first byte and the length.
 */
public final class FileRange {
    public final FileChannel channel;
    public final long offset;
    public final long length;

    public FileRange(FileChannel channel, long offset, long length) {
        channel.getClass();
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }
}
