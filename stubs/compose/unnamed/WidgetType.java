package unnamed;

/**
 * Stand-in for the widget kind of Compose foundation's TextClassifierHelper (ordinal 0 is named
 * "edittext" to the classifier, 1 "textview").
 */
public enum WidgetType {
    EDIT_TEXT,
    TEXT_VIEW
}
