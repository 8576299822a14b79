package unnamed;

/** Compose's MeasureResult; nothing is asked of it here. */
public interface MeasureResult {
}
