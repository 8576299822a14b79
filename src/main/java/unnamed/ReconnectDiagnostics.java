package unnamed;

/**
 * Counters of the olcRTC reconnects that dump() prints: reconnect waves, deadline extensions
 * granted on progress, whether a wave was aborted after progress, when the physical network was
 * ready (elapsed ms) and the native engine's progress.
 */
public final class ReconnectDiagnostics {
    public int reconnectWaveCount;
    public int progressExtensionCount;
    public boolean abortedAfterProgress;
    public long physicalReadyElapsedMs;
    public NativeProgress progress = NativeProgress.IDLE;

    public ReconnectDiagnostics() {
    }
}
