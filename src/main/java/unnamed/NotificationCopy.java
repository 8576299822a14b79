/*
 * Value holder for a notification's title, text and expanded text, with subText set to null by the
 * only constructor. equals compares all four fields, and hashCode and toString are built from the
 * same four.
 */
package unnamed;

public final class NotificationCopy {
    public final String title;
    public final String text;
    public final String expandedText;
    public final String subText;

    public NotificationCopy(String title, String text, String expandedText) {
        this.title = title;
        this.text = text;
        this.expandedText = expandedText;
        this.subText = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationCopy other)) {
            return false;
        }
        // Fields are compared in declaration order with rr.safeEquals, and the method returns
        // false at the first mismatch.
        if (!rr.safeEquals(this.title, other.title)) {
            return false;
        }
        if (!rr.safeEquals(this.text, other.text)) {
            return false;
        }
        if (!rr.safeEquals(this.expandedText, other.expandedText)) {
            return false;
        }
        if (!rr.safeEquals(this.subText, other.subText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title is dereferenced directly, so it must be non-null here; text and expandedText go to
        // MiscUtils.hashCombine together with 31, and a null subText contributes 0.
        int hashCombine =
                MiscUtils.hashCombine(
                        MiscUtils.hashCombine(this.title.hashCode() * 31, 31, this.text),
                        31,
                        this.expandedText);
        String str = this.subText;
        return hashCombine + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return StringFormatter.builderOf(
                "NotificationCopy(title=",
                this.title,
                ", text=",
                this.text,
                ", expandedText=")
                + this.expandedText
                + ", subText="
                + this.subText
                + ")";
    }
}
