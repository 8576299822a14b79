package unnamed;

/** Compose foundation's PressInteraction.Release: the press it releases. */
public final class EdgeDeltaEvent {
    public final PendingJob2 press;

    public EdgeDeltaEvent(PendingJob2 press) {
        this.press = press;
    }
}
