package unnamed;

/** WorkManager's SystemIdInfo: (generation, systemId, workSpecId). */
public final class SystemIdRecord {
    public SystemIdRecord(int generation, int systemId, String workSpecId) {
    }
}
