package unnamed;

/**
 * The install a trial is asked for (TrialActivator.activate): its install id, as the repository
 * keeps it under install_id.
 */
public final class InstallInfo {
    public final String installId;

    public InstallInfo(String installId) {
        this.installId = installId;
    }

    @Override
    public String toString() {
        return "InstallInfo(installId=" + this.installId + ")";
    }
}
