/*
 * Holds a text, a long selection and a TextClassification, and compares all three for equality.
 * The selection is always compared, hashed and printed through KeyMatcher and StringFormatter
 * helpers rather than as a raw long.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.textclassifier.TextClassification;

public final class TextClassificationResult {
    public final TextClassification classification;
    public final long selection;
    public final CharSequence text;

    public TextClassificationResult(CharSequence text, long selection, TextClassification textClassification) {
        this.text = text;
        this.selection = selection;
        this.classification = textClassification;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextClassificationResult)) {
            return false;
        }
        TextClassificationResult textClassificationResult = (TextClassificationResult) other;
        // Text and classification go through Intrinsics.areEqual, while the selection uses
        // KeyMatcher.equal.
        return Intrinsics.areEqual(this.text, textClassificationResult.text) && KeyMatcher.equal(this.selection, textClassificationResult.selection) && Intrinsics.areEqual(this.classification, textClassificationResult.classification);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.text.hashCode() * 31;
        int i = KeyMatcher.base;
        // The text hash is scaled by 31, the selection is folded in through hashWithLong with
        // multiplier 31, and the classification hash is added last. The method assumes text and
        // classification are non-null.
        return this.classification.hashCode() + StringFormatter.hashWithLong(iHashCode, 31, this.selection);
    }

    @Override
    public final String toString() {
        return "TextClassificationResult(text=" + this.text + ", selection=" + KeyMatcher.format(this.selection) + ", textClassification=" + this.classification + ")";
    }
}
