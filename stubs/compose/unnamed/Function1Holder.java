package unnamed;

/** The holder a result factory is made over; nothing is asked of it here. */
public interface Function1Holder {
}
