package unnamed;

/**
 * One update as the signed manifest's payload describes it (MultiStepTask kind 0 checks and builds
 * it): version code and name, package, APK address, lowercase SHA-256 of the APK, its size in
 * bytes, the lowercase SHA-256 of the signing certificate, the lowest SDK and whether it is
 * critical (important). UpdateManager reads the APK fields under the names apkUrl, apkSha256 and
 * apkFileSize.
 */
public final class UpdateInfo {
    public final long versionCode;
    public final String versionName;
    public final String packageName;
    public final String url;
    public final String sha256;
    public final long size;
    public final String signerSha256;
    public final int minSdk;
    public final boolean important;

    public UpdateInfo(long versionCode, String versionName, String packageName, String url, String sha256, long size,
            String signerSha256, int minSdk, boolean important) {
        versionName.getClass();
        packageName.getClass();
        url.getClass();
        sha256.getClass();
        signerSha256.getClass();
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.url = url;
        this.sha256 = sha256;
        this.size = size;
        this.signerSha256 = signerSha256;
        this.minSdk = minSdk;
        this.important = important;
    }

    public final String getApkUrl() {
        return this.url;
    }

    public final String getApkSha256() {
        return this.sha256;
    }

    public final long getApkFileSize() {
        return this.size;
    }

    @Override
    public final String toString() {
        return "UpdateInfo(versionCode=" + this.versionCode + ", versionName=" + this.versionName + ", packageName="
                + this.packageName + ", url=" + this.url + ", size=" + this.size + ", minSdk=" + this.minSdk
                + ", important=" + this.important + ")";
    }
}
