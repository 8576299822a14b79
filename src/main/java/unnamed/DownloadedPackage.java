package unnamed;

import java.io.File;

/**
 * The verified APK UpdateManager has staged (UpdateManager.downloadedPackage): the update it
 * belongs to and the file, which the install step (UpdateInstallTask) hands to the installer.
 */
public final class DownloadedPackage {
    public final UpdateInfo info;
    public final File file;

    public DownloadedPackage(UpdateInfo info, File file) {
        info.getClass();
        file.getClass();
        this.info = info;
        this.file = file;
    }
}
