package unnamed;

/** Compose foundation's PressInteraction.Cancel: the press it cancels. */
public final class EdgeVelocityEvent {
    public final PendingJob2 press;

    public EdgeVelocityEvent(PendingJob2 press) {
        this.press = press;
    }
}
