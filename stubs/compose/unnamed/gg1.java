package unnamed;

/** Compose's MutableState under another shortened name. */
public interface gg1 extends c51 {
}
