package unnamed;

import java.util.List;

/** Compose runtime's list-to-vector copy (toMutableVector): declared only. */
public final class BufferConversions {
    private BufferConversions() {
    }

    public static ObjectBuffer toBuffer(List<Object> list) {
        return null;
    }
}
