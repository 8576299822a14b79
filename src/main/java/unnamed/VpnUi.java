package unnamed;

import android.view.Gravity;

/**
 * The main screen's shared rows, texts and colours: settingsRow (a tappable settings line with a
 * title, a subtitle and a trailing note), renderLabeledRow (the same line for the update row),
 * renderBulletText, readBoolState, the colours of notes (colorSuccessGreen) and of text buttons
 * (colorAccentTeal), ZERO_VALUE; and the small layout pieces the screen's own composables use
 * (column, row, text, buttons, spacer), drawn with the Compose stand-in.
 */
public final class VpnUi {
    /** Colour of the notes shown in lists when there is nothing to list. */
    public static final long colorSuccessGreen = g11.c(4283874431L);
    /** Colour of the labels of text buttons (Back, Close). */
    public static final long colorAccentTeal = g11.c(4281255094L);
    /** A zero some callers read and drop. */
    public static final int ZERO_VALUE = 0;

    private VpnUi() {
    }

    /**
     * A settings line: title, subtitle below it, trailing note at the end (null: none); the whole
     * line calls onClick. color is the title's colour (0: the theme's text colour), testTag the
     * line's tag, emphasized shows the title in the accent colour. defaults bits by slot: 8
     * trailing, 0x10 color, 0x20 testTag, 0x40 emphasized.
     */
    public static void settingsRow(String title, String subtitle, fd0 onClick, String trailing, long color, String testTag,
            boolean emphasized, ne0 composer, int changed, int defaults) {
        if ((defaults & 8) != 0) {
            trailing = null;
        }
        if ((defaults & 0x10) != 0) {
            color = 0L;
        }
        if ((defaults & 0x20) != 0) {
            testTag = null;
        }
        if ((defaults & 0x40) != 0) {
            emphasized = false;
        }
        composer.W(-1179466302);
        final fd0 click = onClick;
        u21 modifier = Modifiers.then(Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F), s -> {
            s.onClick = click;
            s.padTop += 12.0F;
            s.padBottom += 12.0F;
            s.padStart += 4.0F;
            s.padEnd += 4.0F;
        });
        if (testTag != null) {
            modifier = UiUtils.testTag(modifier, testTag);
        }
        beginRow(modifier, Gravity.CENTER_VERTICAL, composer);
        beginColumn(Modifiers.then(DefaultModifier.INSTANCE, s -> s.weight = 1.0F), Gravity.START, composer);
        long titleColor = color != 0L ? color : emphasized ? VpnScreensKt.ColorBrandAccent : VpnScreensKt.inputTextColor(composer);
        text(title, titleColor, 16, true, composer);
        if (subtitle != null && subtitle.length() > 0) {
            text(subtitle, VpnScreensKt.inputSecondaryColor(composer), 13, false, composer);
        }
        end(composer);
        if (trailing != null) {
            text(trailing, VpnScreensKt.ColorBrandAccent, 13, false, composer);
        }
        end(composer);
        composer.p(false);
    }

    /** The update row (ScreenContent kind 4): a settings line, see settingsRow. */
    public static void renderLabeledRow(String title, String subtitle, fd0 onClick, String trailing, long color, String testTag,
            boolean emphasized, ne0 composer, int changed, int defaults) {
        settingsRow(title, subtitle, onClick, trailing, color, testTag, emphasized, composer, changed, defaults);
    }

    /** One line of a list with a bullet in front, in the theme's secondary colour. */
    public static void renderBulletText(String text, ne0 composer, int changed) {
        text("\u2022 " + text, VpnScreensKt.inputSecondaryColor(composer), 14, false, composer);
    }

    /** The Boolean a state holder holds (false for null). */
    public static boolean readBoolState(f32 state) {
        return Boolean.TRUE.equals(state.getValue());
    }

    // Layout pieces of the screen's own composables.

    /** Opens a Column node with the given horizontal gravity; close it with end. */
    static void beginColumn(u21 modifier, int gravity, ne0 composer) {
        NodeLayout view = (NodeLayout) composer.node(NodeLayout::new);
        view.setPolicy(Columns.measurePolicy(Arrangements.START, new HorizontalAlign(gravity), composer, 0));
        Modifiers.apply(view, modifier);
    }

    /** Opens a Row node with the given vertical gravity; close it with end. */
    static void beginRow(u21 modifier, int gravity, ne0 composer) {
        NodeLayout view = (NodeLayout) composer.node(NodeLayout::new);
        view.setPolicy(RowLayouts.policy(Arrangements.START, new LayoutAlignment(gravity)));
        Modifiers.apply(view, modifier);
    }

    /** Closes the node opened by beginColumn or beginRow. */
    static void end(ne0 composer) {
        composer.endGroup(true);
    }

    /** A text in the given colour and size (sp), bold or regular. */
    static void text(String text, long color, int sizeSp, boolean bold, ne0 composer) {
        text(text, color, sizeSp, bold, DefaultModifier.INSTANCE, composer);
    }

    /** A text with a modifier (for a test tag or a padding). */
    static void text(String text, long color, int sizeSp, boolean bold, u21 modifier, ne0 composer) {
        Texts.text(text, modifier, color, cq1.k(sizeSp), bold ? nc0.j : nc0.g, null, 0L, null, 0L, 0, true, 0, 0, null, composer, 0, 0, 0);
    }

    /** Vertical space of dp. */
    static void space(float dp, ne0 composer) {
        Spacers.spacer(composer, Sizing.height(DefaultModifier.INSTANCE, dp));
    }

    /** A full-width filled button: label in the dark colour on container, with an optional test tag. */
    static void button(String label, boolean enabled, long container, String testTag, fd0 onClick, ne0 composer) {
        u21 modifier = Sizing.fillMaxWidth(DefaultModifier.INSTANCE, 1.0F);
        if (testTag != null) {
            modifier = UiUtils.testTag(modifier, testTag);
        }
        h5.a(onClick, modifier, enabled, null, un.a(container, VpnScreensKt.ColorPrimaryDark, wr.b(0.45F, container), VpnScreensKt.ColorGray, composer, 0),
                null, null, null, new LabelContent(label, 1), composer, 0, 0);
    }

    /** A text button: label in color (0: the accent colour), with an optional test tag. */
    static void textButton(String label, long color, String testTag, fd0 onClick, ne0 composer) {
        u21 modifier = DefaultModifier.INSTANCE;
        if (testTag != null) {
            modifier = UiUtils.testTag(modifier, testTag);
        }
        long labelColor = color != 0L ? color : colorAccentTeal;
        h5.g(onClick, modifier, true, null, un.a(0L, labelColor, 0L, 0L, composer, 0), null, new LabelContent(label, 2, labelColor), composer, 0, 0);
    }
}
