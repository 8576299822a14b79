package unnamed;

import android.content.Context;
import android.view.textclassifier.TextClassifier;

/**
 * Stand-in for Compose foundation's text-classifier helper of a text field: its context, the kind
 * of widget it serves and the classification session MultiStepTaskLibraryParts creates for it.
 */
public class TextClassifierHelper {
    public Context context;
    public WidgetType widgetType;
    public TextClassifier classifier;
}
