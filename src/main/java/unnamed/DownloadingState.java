package unnamed;

/**
 * The update state while the APK downloads: progress in percent (0 to 100), or null while it is
 * not known yet.
 */
public final class DownloadingState extends UpdateState {
    public final Number progress;

    public DownloadingState(Number progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadingState)) {
            return false;
        }
        Number otherProgress = ((DownloadingState) other).progress;
        return this.progress == null ? otherProgress == null : this.progress.equals(otherProgress);
    }

    @Override
    public final int hashCode() {
        return this.progress == null ? 0 : this.progress.hashCode();
    }

    @Override
    public final String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }
}
