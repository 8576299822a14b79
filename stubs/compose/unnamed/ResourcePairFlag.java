package unnamed;

/** A ResourceFlagState that belongs to a key and carries one flag (DelayedFlagSetter sets it after its delay). */
public final class ResourcePairFlag extends ResourceFlagState {
    public final long key;
    public final boolean flag;

    public ResourcePairFlag(long key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }
}
