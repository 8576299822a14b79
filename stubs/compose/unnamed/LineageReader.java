package unnamed;

import java.nio.ByteBuffer;
import java.security.cert.X509Certificate;
import java.util.List;

/** apksig's SigningCertificateLineage.readSigningCertificateLineage (declared only). */
public final class LineageReader {
    private LineageReader() {
    }

    public static List<Node> read(ByteBuffer buffer) {
        return null;
    }

    /** A lineage node: its signing certificate. */
    public static class Node {
        public X509Certificate certificate;
    }
}
