package unnamed;

/** A stage of the olcRTC engine's start as the recovery reports it; label is its log name. */
public enum OlcrtcState {
    Starting("starting");

    public final String label;

    OlcrtcState(String label) {
        this.label = label;
    }
}
