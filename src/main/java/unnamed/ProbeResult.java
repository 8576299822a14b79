package unnamed;

/**
 * What the auto mode's network check found (checkConnection): a captive portal on a network, no
 * active network, or whether the health URLs answer directly on the active one.
 */
public enum ProbeResult {
    CaptivePortal,
    Offline,
    DirectSuccess,
    DirectFailure
}
