package unnamed;

/** Compose UI's MeasurePolicy as a remembered slot value; nothing is asked of it here. */
public interface LayoutPolicy {
}
