package unnamed;

/** Compose runtime's SnapshotApplyResult.Success under a holder of constants (SUSPENDED). */
public final class Sentinels {
    public static Outcome SUSPENDED;
}
