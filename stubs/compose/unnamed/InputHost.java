package unnamed;

import android.view.View;

/** A text field's input host as its input connection is made: the view; declared only. */
public class InputHost {
    public View view;
}
