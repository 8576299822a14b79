package unnamed;

/** Compose's AnnotatedString.Builder under a shortened name: a appends, b builds. */
public final class ka {
    public ka(ma text) {
    }

    public void a(ma text) {
    }

    public ma b() {
        return null;
    }
}
