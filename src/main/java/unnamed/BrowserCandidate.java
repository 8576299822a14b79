package unnamed;

import java.util.LinkedHashSet;

/**
 * One package that offers the Custom Tabs service, as MainActivity.openInCustomTab inspects it:
 * the SHA-256 fingerprints (lowercase hex) of every signer it checks, whether it is a system app
 * (also after a store update) and the package that installed it (null when unknown).
 */
public final class BrowserCandidate {
    public final String packageName;
    public final LinkedHashSet signatures;
    public final boolean systemApp;
    public final String installer;

    public BrowserCandidate(String packageName, LinkedHashSet signatures, boolean systemApp, String installer) {
        packageName.getClass();
        signatures.getClass();
        this.packageName = packageName;
        this.signatures = signatures;
        this.systemApp = systemApp;
        this.installer = installer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowserCandidate)) {
            return false;
        }
        BrowserCandidate candidate = (BrowserCandidate) other;
        return this.packageName.equals(candidate.packageName) && this.signatures.equals(candidate.signatures)
                && this.systemApp == candidate.systemApp && LangUtils.areEqual(this.installer, candidate.installer);
    }

    @Override
    public final int hashCode() {
        int hash = ((this.packageName.hashCode() * 31 + this.signatures.hashCode()) * 31 + (this.systemApp ? 1231 : 1237)) * 31;
        String str = this.installer;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "BrowserCandidate(packageName=" + this.packageName + ", signatures=" + this.signatures + ", systemApp="
                + this.systemApp + ", installer=" + this.installer + ")";
    }
}
