package unnamed;

/**
 * The type of Compose's Composer.Empty under another name: INSTANCE and value are the marker. R8
 * merged material3's OutlinedTextFieldDefaults object into it: render is
 * OutlinedTextFieldDefaults.Container, inherited from ContentColors.OutlinedContainer (a default
 * method declared here would make the marker class initialise this interface while yu is still
 * being initialised, leaving INSTANCE null).
 */
public interface EmptyMarker extends EmptySlot, ContentColors.OutlinedContainer {
    EmptyMarker INSTANCE = yu.a;
    Object value = yu.a;
    /** The two SelectionAdjustments a text drag picks between (plain shells). */
    AdjustmentMode defaultMode = null;
    AdjustmentMode alternateMode = null;
}
