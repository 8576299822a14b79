package unnamed;

/**
 * Why the email step is shown: StartOrRestore (first start: the email creates an account or brings
 * back an existing one), RestoreExisting (bring back an account on a new phone), ProtectCurrent
 * (bind an email to the current access), ProtectRequired (a trial was made and the email must be
 * confirmed before the VPN opens).
 */
public enum EmailFlowMode {
    StartOrRestore,
    RestoreExisting,
    ProtectCurrent,
    ProtectRequired
}
