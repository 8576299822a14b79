/*
 * Serves a host OwnerHost in three ways. dispatchKeyEvent turns recognized keys into a numbered
 * focus direction and asks the host's focus owner to move focus, falling back to Android's
 * FocusFinder for directions 1 and 2. handleEvent asks the host to bring a rectangle onscreen, and
 * measure passes the incoming constraints to its child and keeps the child's size. The two event
 * paths act through owner, while measure uses only focusCallback. Pre-dispatch key events are
 * never consumed and density changes are ignored.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class FocusKeyHandler extends NodeBase implements ScopeEventHandler, KeyHandler, DensityListener, LayoutMeasurer, PrefetchCapable {

    public final OwnerHost owner;

    public final FocusCallback focusCallback = new FocusCallback(2, this);

    public FocusKeyHandler(OwnerHost owner) {
        this.owner = owner;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        FocusDirection focusDirection;
        int[] switchMap = KeyMap.a;
        long sdkKey = MathUtils.v(keyEvent);
        // Each test compares sdkKey with one KeyTypes constant through KeyTypes.a, and several
        // constants can share a direction, as 5, 6, 7 and 8 do. A key matching none leaves
        // focusDirection null, so the method returns false.
        if (KeyTypes.a(sdkKey, KeyTypes.b)) {
            focusDirection = new FocusDirection(2);
        } else if (KeyTypes.a(sdkKey, KeyTypes.c)) {
            focusDirection = new FocusDirection(1);
        } else if (KeyTypes.a(sdkKey, KeyTypes.p)) {
            // For this key the Shift state picks the direction: 2 with Shift held, 1 without.
            focusDirection = new FocusDirection(keyEvent.isShiftPressed() ? 2 : 1);
        } else if (KeyTypes.a(sdkKey, KeyTypes.g)) {
            focusDirection = new FocusDirection(4);
        } else if (KeyTypes.a(sdkKey, KeyTypes.f)) {
            focusDirection = new FocusDirection(3);
        } else if (KeyTypes.a(sdkKey, KeyTypes.d) || KeyTypes.a(sdkKey, KeyTypes.C)) {
            focusDirection = new FocusDirection(5);
        } else if (KeyTypes.a(sdkKey, KeyTypes.e) || KeyTypes.a(sdkKey, KeyTypes.D)) {
            focusDirection = new FocusDirection(6);
        } else if (KeyTypes.a(sdkKey, KeyTypes.h) || KeyTypes.a(sdkKey, KeyTypes.r) || KeyTypes.a(sdkKey, KeyTypes.E)) {
            focusDirection = new FocusDirection(7);
        } else if (KeyTypes.a(sdkKey, KeyTypes.a) || KeyTypes.a(sdkKey, KeyTypes.u)) {
            focusDirection = new FocusDirection(8);
        } else {
            focusDirection = null;
        }
        if (focusDirection != null) {
            int direction = focusDirection.value;
            OwnerHost androidComposeView = this.owner;
            // Focus is moved only when MathUtils.x reports 2 for the event; for any other value a
            // recognized key is still left unconsumed.
            if (MathUtils.x(keyEvent) == 2) {
                boolean handled;
                Boolean moved;

                Bounds focusRect = androidComposeView.getEmbeddedViewFocusRect();
                FocusState focusOwner = androidComposeView.getFocusOwner();
                moved = ((FocusStateImpl) focusOwner).e(direction, focusRect, new FocusCallback(1, focusDirection));
                // A null answer from the focus owner counts as handled, so the event is consumed.
                handled = moved != null ? moved.booleanValue() : true;
                // Only unhandled moves in directions 1 and 2 fall back to a search across Android
                // views.
                if (!handled && (direction == 1 || direction == 2)) {
                    Integer androidDirection;

                    // These are the View focus constants that FocusFinder takes. Since only
                    // directions 1 and 2 reach here, 1 becomes 2 and 2 becomes 1.
                    if (direction == 5) {
                        androidDirection = 33;
                    } else if (direction == 6) {
                        androidDirection = 130;
                    } else if (direction == 3) {
                        androidDirection = 17;
                    } else if (direction == 4) {
                        androidDirection = 66;
                    } else if (direction == 1) {
                        androidDirection = 2;
                    } else if (direction == 2) {
                        androidDirection = 1;
                    } else {
                        androidDirection = null;
                    }
                    int searchDirection;

                    if (androidDirection != null) {
                        searchDirection = androidDirection;
                    } else {
                        searchDirection = 2;
                    }
                    FocusFinder finder;
                    View view;

                    finder = FocusFinder.getInstance();
                    view = androidComposeView.getRootView();
                    view = finder.findNextFocus((ViewGroup) view, androidComposeView.getView(), searchDirection);
                    // If there is no next view, or the next view is the host itself, the move goes
                    // back to the focus owner's h(direction). A different view leaves the event
                    // unconsumed.
                    if (view == null || view.equals(androidComposeView)) {
                        handled = ((FocusStateImpl) androidComposeView.getFocusOwner()).h(direction);
                    } else {
                        handled = false;
                    }
                }

                return handled;
            }
        }

        return false;
    }

    @Override
    public final Object handleEvent(CoordinatesProvider coordinates, Provider boundsProvider, Continuation2 continuation) {
        long offset = coordinates.L(0L);
        Bounds bounds = (Bounds) boundsProvider.a();
        Bounds target;

        // The provider may give null, in which case no scroll request is made.
        if (bounds != null) {
            target = bounds.i(offset);
        } else {
            target = null;
        }
        if (target != null) {
            Rect rect;

            // Rect takes left, top, right, bottom; the casts truncate toward zero, so 10.7 becomes
            // 10.
            rect = new Rect((int) target.a, (int) target.b, (int) target.c, (int) target.d);
            // Passing false for immediate lets the host scroll with animation.
            this.owner.requestRectangleOnScreen(rect, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, MeasureInput measurable, long constraints) {
        PlacementBlock placement;
        int width, height;
        Size placeable;

        // The child is measured once with the incoming constraints and placed through
        // PlacementBlock, so the layout reports exactly the child's width and height.
        placeable = measurable.e(constraints);
        width = placeable.e;
        height = placeable.f;
        placement = new PlacementBlock(placeable, 0);

        return scope.Q(width, height, EmptyMap.e, this.focusCallback, placement);
    }

    @Override
    public final Object getKey() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }

    @Override
    public final boolean onPreKeyEvent(KeyEvent keyEvent) {
        // Nothing is consumed in the pre-dispatch pass; keys are handled only in dispatchKeyEvent.
        return false;
    }

    @Override
    public final void onDensityChange(Density density) {
    }
}
