package unnamed;

/**
 * Compose's SemanticsPropertyReceiver as the stand-in has it: what a semantics block gets (the
 * view being described, SemanticsUtils.Receiver); set writes one property.
 */
public interface SemanticsReceiver {
    void set(SemanticsKey key, Object value);
}
