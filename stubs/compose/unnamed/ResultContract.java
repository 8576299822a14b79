package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for AndroidX's ActivityResultContracts, merged under one name with a kind. Each kind here
 * starts an Intent for a result (the result code is handed on) or, given a permission name,
 * requests it (whether it was granted is handed on); kind 1 is OpenDocument: given the MIME types
 * (String[]) it starts ACTION_OPEN_DOCUMENT on openable documents, and hands on the picked Uri (null
 * when nothing was picked); kind 5 starts the intent given (an activity picker) and hands on the
 * package of the picked activity (null when nothing was picked).
 */
public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    /** The intent that launch starts for input: kind 1 builds the document picker's. */
    final Intent createIntent(Object input) {
        if (kind == 1) {
            return new Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input)
                    .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        }
        return (Intent) input;
    }

    /** What the callback gets for an activity result: kind 1 the picked Uri, kind 5 the picked package, otherwise the code. */
    final Object parseResult(int resultCode, Intent data) {
        if (kind == 1) {
            return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        }
        if (kind == 5) {
            return resultCode == Activity.RESULT_OK && data != null && data.getComponent() != null ? data.getComponent().getPackageName() : null;
        }
        return resultCode;
    }
}
