package unnamed;

/** Compose runtime's empty vector holder: empty is the shared empty one. */
public final class ObjectBuffers {
    public static ObjectBuffer empty;

    private ObjectBuffers() {
    }
}
