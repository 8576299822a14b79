package unnamed;

/** How far the native olcRTC engine got with its last start, by stage name ("idle" before any). */
public final class NativeProgress {
    public static final NativeProgress IDLE = new NativeProgress("idle");
    public final String stage;

    public NativeProgress(String stage) {
        this.stage = stage;
    }

    @Override
    public final String toString() {
        return "NativeProgress(stage=" + this.stage + ")";
    }
}
