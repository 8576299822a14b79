/*
 * Immutable record of a HealthStatus together with how many probes succeeded and how many were
 * attempted, for example health with 2 of 3. equals compares health by identity and both counts by
 * value, hashCode chains the three with factor 31 and needs a non-null health, and toString labels
 * the record OlcrtcHealthAssessment.
 */
package unnamed;

public final class HealthAssessment {
    public final HealthStatus health;
    public final int successfulProbes;
    public final int attemptedProbes;

    public HealthAssessment(HealthStatus health, int successfulProbes, int attemptedProbes) {
        this.health = health;
        this.successfulProbes = successfulProbes;
        this.attemptedProbes = attemptedProbes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HealthAssessment)) return false;
        HealthAssessment o = (HealthAssessment) other;
        return health == o.health
                && successfulProbes == o.successfulProbes
                && attemptedProbes == o.attemptedProbes;
    }

    @Override
    public final int hashCode() {
        int result = health.hashCode();
        result = 31 * result + successfulProbes;
        result = 31 * result + Integer.hashCode(attemptedProbes);
        return result;
    }

    @Override
    public final String toString() {
        return "OlcrtcHealthAssessment(health=" + health + ", successfulProbes=" + successfulProbes + ", attemptedProbes=" + attemptedProbes + ")";
    }
}
