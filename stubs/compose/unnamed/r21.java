package unnamed;

/**
 * Compose's Modifier.Companion under a shortened name: a is the empty modifier that chains start
 * from. It adds nothing to a view.
 */
public class r21 implements UiModifier {
    public static final r21 a = new r21();

    r21() {
    }

    @Override
    public void collect(Modifiers.State state) {
    }
}
