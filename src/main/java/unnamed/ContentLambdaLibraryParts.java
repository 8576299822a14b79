/*
 * A three-argument Compose callback whose body is chosen by switchId, with first and second
 * holding the captured values that each body casts to its own types. The composable bodies share
 * one remember pattern. Each reads a slot with composer.L() and compares it to the empty marker
 * and to the change checks on its inputs. Only then does it store a fresh value with composer.g0,
 * so values last across calls and are rebuilt only when an input changes. Bodies 0 and 2 call only
 * composer.R when composer.O returns false. Body 6 and the default open a group with W and close
 * it with p(false) before returning a modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

/**
 * The roles of Compose that R8 merged into ContentLambda, moved out of it so that the settings
 * rows compile on their own: an image drawn with two animatables (kind 0), a lazy list's content
 * built into its item scope (2), an animated offset modifier that follows a derived value (6), a
 * font's typeface applied to a span of text (7), and the pointer input modifier that collects a
 * flow of positions (every other kind). The code is as it was in ContentLambda, with the class
 * renamed and the app's kinds (1, 3, 4, 5) left there; as there, switchId picks the branch, and a
 * kind with no branch of its own takes the pointer input one.
 */
public final class ContentLambdaLibraryParts implements vd0 {
    public final Object first;
    public final Object second;
    public final int switchId;

    /**
     * The argument order is switchId, then first, then second.
     */
    public ContentLambdaLibraryParts(int i, Object obj, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        int i = this.switchId;
        int changedDefault = 2;
        r21 spacingDp = r21.a;
        String trailing = null;
        ib1 emptyMarker = yu.a;
        Object secondValue = this.second;
        Unit unit = ag2.a;
        Object firstValue = this.first;
        int zero = 0;
        // switchId selects which of the merged lambdas runs
        switch (i) {
            case 0:
                v9 firstAnimatable = (v9) firstValue;
                v9 secondAnimatable = (v9) secondValue;
                int intValue = ((Number) obj).intValue();
                ne0 composer = (ne0) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // When both bits of mask 6 are clear, composer.d decides between them. For
                // example, a mask of 0 becomes 4 or 2.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.d(intValue) ? 4 : changedDefault;
                }
                // For example, intValue2 = 4 gives 4 & 19 = 0, which is not 18, so O gets true.
                // intValue2 = 18 gives 18, so O gets false.
                if (composer.O(intValue2 & 1, (intValue2 & 19) != 18 ? true : zero != 0)) {
                    qf1 painter = g11.E(intValue, composer, intValue2 & 14);
                    ml alignment = f3.g;
                    m90 fill = g12.b;
                    // The dg0 is rebuilt when composer.h reports a change for either animatable,
                    // or when the slot still holds the empty marker.
                    boolean changed = composer.h(firstAnimatable) | composer.h(secondAnimatable);
                    Object remembered = composer.L();
                    if (changed || remembered == emptyMarker) {
                        remembered = new dg0(firstAnimatable, secondAnimatable, 1);
                        composer.g0(remembered);
                    }
                    z42.e(painter, null, rr.C(fill, (qd0) remembered), alignment, ex.a, 0.0f, composer, 27704, 96);
                } else {
                    composer.R();
                }
                return unit;
            case 2:
                qd0 builder = (qd0) firstValue;
                ix content = (ix) secondValue;
                ne0 composer3 = (ne0) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if (composer3.O(intValue4 & 1, (intValue4 & 17) != 16)) {
                    Object remembered2 = composer3.L();
                    if (remembered2 == emptyMarker) {
                        remembered2 = new jx();
                        composer3.g0(remembered2);
                    }
                    // The jx is created once and kept. Its list a is cleared before builder fills
                    // it again, so items from earlier calls do not pile up.
                    jx items = (jx) remembered2;
                    items.a.clear();
                    builder.i(items);
                    items.a(content, composer3, 0);
                } else {
                    composer3.R();
                }
                return unit;
            case 6:
                fd0 valueSource = (fd0) firstValue;
                qd0 modifierFactory = (qd0) secondValue;
                ne0 composer7 = (ne0) obj2;
                // The group opened here is closed by p(false) just before the modifier is
                // returned.
                composer7.W(759876635);
                Object remembered5 = composer7.L();
                if (remembered5 == emptyMarker) {
                    // The derived state is made from valueSource once and then kept.
                    remembered5 = hr1.d(valueSource);
                    composer7.g0(remembered5);
                }
                f32 derivedState = (f32) remembered5;
                Object remembered6 = composer7.L();
                if (remembered6 == emptyMarker) {
                    // The animatable starts from the derived value's a at the first call. Later
                    // changes do not rebuild it, because the slot is filled only while empty.
                    remembered6 = new v9(new oa1(((oa1) derivedState.getValue()).a), ky1.b, new oa1(ky1.c), 8);
                    composer7.g0(remembered6);
                }
                v9 animatable = (v9) remembered6;
                boolean h2 = composer7.h(animatable);
                Object remembered7 = composer7.L();
                // The SuspendTaskStep is rebuilt only when the animatable changes. z42.g receives
                // it with unit.
                if (h2 || remembered7 == emptyMarker) {
                    remembered7 = new SuspendTaskStep(derivedState, animatable, null, 21);
                    composer7.g0(remembered7);
                }
                z42.g((ud0) remembered7, composer7, unit);
                ca animationState = animatable.c;
                // The n61 is rebuilt when animatable.c changes, and modifierFactory turns it into
                // the returned modifier.
                boolean f2 = composer7.f(animationState);
                Object remembered8 = composer7.L();
                if (f2 || remembered8 == emptyMarker) {
                    remembered8 = new n61(animationState, 2);
                    composer7.g0(remembered8);
                }
                u21 modifier = (u21) modifierFactory.i((fd0) remembered8);
                composer7.p(false);
                return modifier;
            case 7:
                Spannable spannable = (Spannable) firstValue;
                l7 holder = (l7) secondValue;
                q22 spanStyle = (q22) obj;
                int start = ((Number) obj2).intValue();
                int end = ((Number) obj3).intValue();
                h62 fontFamily = spanStyle.f;
                nc0 fontWeight = spanStyle.c;
                // A missing weight falls back to nc0.g, a missing style to 0 and a missing
                // synthesis to 65535.
                nc0 resolvedWeight = fontWeight == null ? nc0.g : fontWeight;
                lc0 fontStyle = spanStyle.d;
                int styleValue = fontStyle != null ? fontStyle.a : zero;
                mc0 fontSynthesis = spanStyle.e;
                m7 resolver = (m7) holder.f;
                pe2 result = ((yb0) resolver.e).b(fontFamily, resolvedWeight, styleValue, fontSynthesis != null ? fontSynthesis.a : 65535);
                Typeface typeface;
                if (result instanceof pe2) {
                    typeface = (Typeface) result.e;
                } else {
                    km2 previous = resolver.j;
                    // The result is pushed as a new km2 head linked to the previous one, and the
                    // typeface is read from that new node's c.
                    resolver.j = new km2(result, previous);
                    typeface = (Typeface) resolver.j.c;
                }
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the
                // range does not take the typeface.
                spannable.setSpan(new ac0(1, typeface), start, end, 33);
                return unit;
            default:
                g92 source = (g92) firstValue;
                f41 flowCollector = (f41) secondValue;
                ne0 composer8 = (ne0) obj2;
                composer8.W(-102778667);
                Object remembered9 = composer8.L();
                if (remembered9 == emptyMarker) {
                    // The coroutine scope is made once from the composer and then kept.
                    remembered9 = z42.y(composer8);
                    composer8.g0(remembered9);
                }
                CoroutineScope coroutineScope = (CoroutineScope) remembered9;
                Object remembered10 = composer8.L();
                if (remembered10 == emptyMarker) {
                    // The pending state starts from hr1.h(null) and is kept, so later calls reuse
                    // the same object.
                    remembered10 = hr1.h(null);
                    composer8.g0(remembered10);
                }
                c51 pendingState = (c51) remembered10;
                // The updated state is taken from source on every call.
                c51 updatedState = hr1.n(source, composer8);
                boolean f3 = composer8.f(flowCollector);
                Object remembered11 = composer8.L();
                if (f3 || remembered11 == emptyMarker) {
                    // The ReconnectCallback is rebuilt only when flowCollector changes. z42.b gets
                    // it with flowCollector.
                    remembered11 = new ReconnectCallback(pendingState, flowCollector);
                    composer8.g0(remembered11);
                }
                z42.b(flowCollector, (qd0) remembered11, composer8);
                // pendingState needs no change check, because it is remembered once and never
                // replaced. The other three inputs rebuild the k92 when any of them changes.
                boolean h3 = composer8.h(coroutineScope) | composer8.f(flowCollector) | composer8.f(updatedState);
                Object remembered12 = composer8.L();
                if (h3 || remembered12 == emptyMarker) {
                    remembered12 = new k92(coroutineScope, pendingState, flowCollector, updatedState);
                    composer8.g0(remembered12);
                }
                // y52.a receives r21.a, the collector and the remembered k92 handler.
                u21 pointerModifier = y52.a(spacingDp, flowCollector, (PointerInputEventHandler) remembered12);
                composer8.p(false);
                return pointerModifier;
        }
    }
}
