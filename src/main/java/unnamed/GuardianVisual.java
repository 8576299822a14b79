package unnamed;

/**
 * Pose and accent tone chosen for the guardian card from the status and access.
 */
public final class GuardianVisual {
    public final PoseKind pose;
    public final AccentTone tone;

    public GuardianVisual(PoseKind pose, AccentTone tone) {
        this.pose = pose;
        this.tone = tone;
    }
}
