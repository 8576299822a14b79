package unnamed;

/** An owner a result factory is made over; nothing is asked of it here. */
public interface ResultSource {
}
