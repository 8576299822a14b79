/*
 * Asks the platform TextClassifier for a suggested selection around the given range and returns
 * the suggested range. On API S and later, the request also asks for a classification. When one
 * comes back, it is stored in cachedResult under the mutex; otherwise classifyInternal classifies
 * the range separately.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.withLock

suspend fun TextClassifierHelper.suggestSelectionRange(
    textClassifier: TextClassifier,
    initialSelection: TextRange,
    text: CharSequence,
): TextRange {
    val selectionStart = initialSelection.start
    val selectionEnd = initialSelection.end
    val selection = textClassifier.suggestSelection(
        TextSelection.Request.Builder(text, selectionStart, selectionEnd)
            .setDefaultLocales(buildLocaleList())
            .also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    it.setIncludeTextClassification(true)
                }
            }
            .build()
    )
    val range = TextRange(
        selection.selectionStartIndex,
        selection.selectionEndIndex,
    )
    // The null check covers classifiers on S and later that return no classification.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || selection.textClassification == null) {
        classifyInternal(text, range, textClassifier)
    } else {
        mutex.withLock {
            cachedResult.value = TextClassificationResult(
                text,
                range,
                selection.textClassification!!,
            )
        }
    }
    return range
}
