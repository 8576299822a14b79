package unnamed;

/** An event of the service (StopEvent is one); named only there. */
public interface ServiceEvent {
}
