package unnamed;

import android.view.Gravity;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

/**
 * A bag of statics under a shortened name. Its kotlinx.coroutines member: V is
 * kotlinx.coroutines.internal.threadContextElements, which counts the ThreadContextElements of a
 * context: 0 when there are none, the element itself when there is one, else their number.
 * Its Compose members (material3, drawn by the stand-in as Android views): a is Button, g is
 * TextButton. Each is a clickable horizontal NodeLayout with its content centred inside, calling
 * onClick when tapped and enabled.
 */
public final class h5 {
    /** The RowScope receiver that a button's content lambda gets. */
    static final Object ROW_SCOPE = new Receiver() {
        @Override
        public String toString() {
            return "RowScope";
        }
    };

    private h5() {
    }

    /**
     * Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content).
     * Defaulted parameters (bits of defaults: 2 enabled, 3 shape, 4 colors) take Compose's defaults:
     * enabled, a fully rounded shape, the filled button colours.
     */
    public static void a(fd0 onClick, u21 modifier, boolean enabled, Shape shape, un.ButtonColors colors, Object elevation,
            Object border, Object contentPadding, vd0 content, ne0 composer, int changed, int defaults) {
        button(onClick, modifier, (defaults & 4) != 0 || enabled, shape, colors != null ? colors : un.FILLED, 24.0F, content,
                composer);
    }

    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, content): a button with no
     * container colour. Defaulted parameters as for a.
     */
    public static void g(fd0 onClick, u21 modifier, boolean enabled, Shape shape, un.ButtonColors colors, Object elevation,
            vd0 content, ne0 composer, int changed, int defaults) {
        button(onClick, modifier, (defaults & 4) != 0 || enabled, shape, colors != null ? colors : un.TEXT, 12.0F, content,
                composer);
    }

    private static void button(fd0 onClick, u21 modifier, boolean enabled, Shape shape, un.ButtonColors colors,
            float horizontalPadding, vd0 content, ne0 composer) {
        NodeLayout view = (NodeLayout) composer.node(NodeLayout::new);
        view.setPolicy(new ColumnPolicy(false, Gravity.CENTER));
        float density = view.getResources().getDisplayMetrics().density;
        view.setMinimumWidth(Math.round(58.0F * density));
        view.setMinimumHeight(Math.round(40.0F * density));
        long container = enabled ? colors.containerColor : colors.disabledContainerColor;
        Shape buttonShape = shape != null ? shape : Shapes.circle;
        Modifiers.apply(view, Modifiers.then(modifier != null ? modifier : DefaultModifier.INSTANCE, s -> {
            if (container != 0L) {
                s.backgrounds.add(new Object[] {container, buttonShape});
            }
            s.padStart += horizontalPadding;
            s.padEnd += horizontalPadding;
            s.padTop += 8.0F;
            s.padBottom += 8.0F;
            s.onClick = onClick;
            s.enabled = enabled;
        }));
        content.f(ROW_SCOPE, composer, 0);
        composer.endGroup(true);
    }

    public static Object V(CoroutineContext context) {
        return context.<Object>fold(0, (countOrElement, element) -> {
            if (!(element instanceof ThreadContextElement)) {
                return countOrElement;
            }
            int count = countOrElement instanceof Integer ? (Integer) countOrElement : 1;
            return count == 0 ? element : (Object) (count + 1);
        });
    }

    /**
     * A button's content lambda that shows one text (the ComposableSingletons label lambdas that
     * MathUtils and g11 hold).
     */
    static final class Label implements vd0 {
        final String text;

        Label(String text) {
            this.text = text;
        }

        @Override
        public Object f(Object scope, Object composer, Object changed) {
            ne0 c = (ne0) composer;
            if (c.O(((Number) changed).intValue() & 1, (((Number) changed).intValue() & 17) != 16)) {
                Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
            } else {
                c.R();
            }
            return ag2.a;
        }

        /** The label as a composable lambda under key. */
        static ut lambda(int key, String text) {
            return new ut(key, false, new Label(text));
        }
    }
}
