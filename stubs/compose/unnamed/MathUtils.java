package unnamed;

import android.view.KeyEvent;
import kotlin.math.MathKt;

/**
 * A bag of statics under another holder. Its Compose members: colorOf is Color(argb long), toArgb
 * Color.toArgb, toSize IntSize.toSize (packed ints to packed floats), packedKey and v KeyEvent.key
 * (the Key value: the Android key code in the high 32 bits), x and classify KeyEvent.type (2 KeyDown,
 * 1 KeyUp, 0 Unknown); roundToInt and roundToLong are kotlin.math's. The *Content fields are the
 * ComposableSingletons label lambdas of the ScreenContent buttons; their compiled bodies are not in
 * the tree, so each text is a guess from the screen and the labels of ActionDialogLambda.
 */
public final class MathUtils {
    /** Recovery-code notice: the text button under "copy and continue". */
    public static final ut recoveryNoticeButtonContent = h5.Label.lambda(-1190573010,
            "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0431\u0435\u0437 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u044f");

    public static final ut choosePlanButtonContent = h5.Label.lambda(-1190573009,
            "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0442\u0430\u0440\u0438\u0444");

    public static final ut switchButtonContent = h5.Label.lambda(-1190573008,
            "\u0412\u043e\u0439\u0442\u0438 \u0438\u043b\u0438 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c");

    public static final ut recoveryCardButtonContent = h5.Label.lambda(-1190573007, "\u0413\u043e\u0442\u043e\u0432\u043e");

    public static final ut verificationPrimaryContent = h5.Label.lambda(-1190573006,
            "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c");

    public static final ut verificationSecondaryContent = h5.Label.lambda(-1190573005, "\u041d\u0430\u0437\u0430\u0434");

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
