package unnamed;

/** The olcRTC path's health as HealthAssessment holds it: Healthy once a probe host answered, else Unreachable. */
public enum HealthStatus {
    Healthy,
    Unreachable
}
