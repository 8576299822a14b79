package unnamed;

/** Compose's SaveableHolder: its value (h) and inputs (i). */
public final class uu1 {
    public Object h;
    public Object[] i;

    public uu1(ov1 saver, yu1 registry, String key, Object value, Object[] inputs) {
    }
}
