package unnamed;

import android.view.KeyEvent;
import kotlin.math.MathKt;

/**
 * A bag of statics under another holder. Its Compose members: colorOf is Color(argb long), toArgb
 * Color.toArgb, toSize IntSize.toSize (packed ints to packed floats), packedKey and v KeyEvent.key
 * (the Key value: the Android key code in the high 32 bits), x and classify KeyEvent.type (2 KeyDown,
 * 1 KeyUp, 0 Unknown); roundToInt and roundToLong are kotlin.math's. The *Content fields are the
 * ComposableSingletons label lambdas of the ScreenContent buttons, whose bodies are ActionDialogLambda's
 * labels (matched by their texts to the buttons).
 */
public final class MathUtils {
    /** Recovery-code notice: the text button under "copy and continue". */
    public static final ut recoveryNoticeButtonContent = new ut(-1190573010, false, new ActionDialogLambda(9));

    public static final ut choosePlanButtonContent = new ut(-1190573009, false, new ActionDialogLambda(1));

    public static final ut switchButtonContent = new ut(-1190573008, false, new ActionDialogLambda(2));

    public static final ut recoveryCardButtonContent = new ut(-1190573007, false, new ActionDialogLambda(10));

    public static final ut verificationPrimaryContent = new ut(-1190573006, false, new ActionDialogLambda(14));

    public static final ut verificationSecondaryContent = new ut(-1190573005, false, new ActionDialogLambda(8));

    private MathUtils() {
    }

    public static long colorOf(long argb) {
        return Colors.fromArgb(argb);
    }

    public static int toArgb(long color) {
        return Colors.toArgb(color);
    }

    /** IntSize(width, height) packed as two ints to Size packed as two floats. */
    public static long toSize(long intSize) {
        float width = (float) (int) (intSize >> 32);
        float height = (float) (int) intSize;
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }

    public static long packedKey(KeyEvent event) {
        return (long) event.getKeyCode() << 32;
    }

    public static long v(KeyEvent event) {
        return packedKey(event);
    }

    public static int x(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }

    public static int classify(KeyEvent event) {
        return x(event);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static long roundToLong(float value) {
        return MathKt.roundToLong(value);
    }
}
