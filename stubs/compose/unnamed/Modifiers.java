package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The part of the Compose stand-in that applies a modifier chain to a plain Android view: sizes
 * and fills become layout params, padding view padding, background a GradientDrawable, offset a
 * translation, clickable a click listener, testTag the view's tag, semantics its content
 * description, graphics layers the view's rotation, scale and alpha.
 */
public final class Modifiers {
    private static final WeakHashMap<View, State> STATES = new WeakHashMap<>();

    private Modifiers() {
    }

    /** What one view's modifier chain asks for; sizes in dp, -1 for "not set". */
    public static final class State {
        public float width = -1;
        public float height = -1;
        public float fillWidth;
        public float fillHeight;
        public float weight;
        public int gravity = -1;
        public float padStart;
        public float padTop;
        public float padEnd;
        public float padBottom;
        public float offsetX;
        public float offsetY;
        public final java.util.ArrayList<Object[]> backgrounds = new java.util.ArrayList<>();
        public Shape clip;
        public Function0 onClick;
        public boolean enabled = true;
        public String tag;
        public String description;
        public Function1 layer;
        public Function1 semantics;
    }

    /** One element of a chain, applying op to the state. */
    public static class Element implements UiModifier {
        private final java.util.function.Consumer<State> op;

        public Element(java.util.function.Consumer<State> op) {
            this.op = op;
        }

        @Override
        public void collect(State state) {
            op.accept(state);
        }
    }

    /** Two modifiers one after the other. */
    static final class Chain implements UiModifier {
        final u21 first;
        final u21 second;

        Chain(u21 first, u21 second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void collect(State state) {
            first.collect(state);
            second.collect(state);
        }
    }

    /** The chain of first then second; an empty first (a Modifier companion) is left out. */
    public static UiModifier chain(u21 first, u21 second) {
        if ((first == null || first instanceof DefaultModifier || first instanceof r21) && second instanceof UiModifier) {
            return (UiModifier) second;
        }
        return new Chain(first != null ? first : DefaultModifier.INSTANCE, second);
    }

    public static UiModifier then(u21 modifier, java.util.function.Consumer<State> op) {
        return chain(modifier, new Element(op));
    }

    /** Padding (dp) on each side; it adds to the padding before it in the chain. */
    public static UiModifier padding(u21 modifier, float start, float top, float end, float bottom) {
        return then(modifier, s -> {
            s.padStart += start;
            s.padTop += top;
            s.padEnd += end;
            s.padBottom += bottom;
        });
    }

    /** padding(horizontal, vertical) with defaults bits 1 (horizontal) and 2 (vertical) meaning 0. */
    public static UiModifier paddingSymmetric(u21 modifier, float horizontal, float vertical, int defaults) {
        float h = (defaults & 1) != 0 ? 0f : horizontal;
        float v = (defaults & 2) != 0 ? 0f : vertical;
        return padding(modifier, h, v, h, v);
    }

    /** Applies the chain to the view now; its layout part is used when the view is placed. */
    public static void apply(View view, u21 modifier) {
        State s = new State();
        if (modifier != null) {
            modifier.collect(s);
        }
        STATES.put(view, s);
        float d = view.getResources().getDisplayMetrics().density;
        view.setPadding(px(s.padStart, d), px(s.padTop, d), px(s.padEnd, d), px(s.padBottom, d));
        view.setTranslationX(s.offsetX * d);
        view.setTranslationY(s.offsetY * d);
        if (!s.backgrounds.isEmpty()) {
            android.graphics.drawable.Drawable[] layers = new android.graphics.drawable.Drawable[s.backgrounds.size()];
            for (int i = 0; i < layers.length; i++) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Colors.toArgb((Long) s.backgrounds.get(i)[0]));
                Shape shape = s.clip != null ? s.clip : (Shape) s.backgrounds.get(i)[1];
                drawable.setCornerRadius(shape != null ? shape.radius(d) : 0f);
                layers[i] = drawable;
            }
            view.setBackground(new android.graphics.drawable.LayerDrawable(layers));
        }
        if (s.tag != null) {
            view.setTag(s.tag);
        }
        if (s.description != null) {
            view.setContentDescription(s.description);
        }
        if (s.semantics != null) {
            s.semantics.invoke(new SemanticsUtils.Receiver(view));
        }
        if (s.onClick != null) {
            Function0 onClick = s.onClick;
            view.setOnClickListener(v -> onClick.invoke());
            view.setClickable(s.enabled);
            view.setEnabled(s.enabled);
        }
        if (s.layer != null) {
            s.layer.invoke(new CoreOps.Layer(view));
        }
        if (view.getParent() instanceof ViewGroup) {
            place((ViewGroup) view.getParent(), view);
        }
    }

    private static int px(float dp, float density) {
        return Math.round(dp * density);
    }

    /** Sets the layout params a view's modifier asks for under its parent. */
    public static void place(ViewGroup parent, View view) {
        State s = STATES.get(view);
        if (s == null) {
            s = new State();
        }
        float d = view.getResources().getDisplayMetrics().density;
        int w = s.fillWidth > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : s.width >= 0 ? px(s.width, d) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = s.fillHeight > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : s.height >= 0 ? px(s.height, d) : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams lp;
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, h, s.weight);
            p.gravity = s.gravity;
            lp = p;
        } else if (parent instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(w, h, s.gravity == -1 ? Gravity.TOP | Gravity.START : s.gravity);
        } else {
            lp = new ViewGroup.LayoutParams(w, h);
        }
        view.setLayoutParams(lp);
    }
}
