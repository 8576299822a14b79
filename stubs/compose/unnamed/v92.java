package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Compose foundation's TextFieldSelectionManager under a shortened name, with the members its
 * callers use under both naming schemes: the value (n(), currentValue()), onValueChange (c and
 * onValueChange), the clipboard g, the drag state SelectionGestureHandler writes, and its statics.
 */
public abstract class v92 {
    public Undo a;
    public qd0 c;
    public Object g;
    public Handler i;
    public gg1 draggingHandle;
    public int previousOffset;
    public EditorState editorState;
    public SessionState offsetMapping;
    public HapticPerformer haptics;
    public Function1 onValueChange;
    public za2 previousSelection;
    public za2 startSelection;
    public long dragBeginPosition;
    public gg1 currentDragPosition;
    public long dragTotalDistance;

    public abstract ConfigState n();

    public abstract boolean j();

    public abstract void s();

    public abstract void q(qg0 handleState);

    public abstract boolean isEnabled();

    public abstract void requestFocus();

    public abstract ConfigState currentValue();

    public abstract void enterSelectionMode(boolean showFloatingToolbar);

    public abstract void setHandleMode(HandleMode mode);

    public abstract Delta dragPosition();

    public abstract void updateToolbar(boolean show);

    public static ConfigState e(ma text, long selection) {
        return null;
    }

    public static ConfigState createValue(ma text, long selection) {
        return null;
    }

    public static Selected a(v92 manager) {
        return null;
    }

    public static long updateSelection(v92 manager, ConfigState value, long position, boolean isStartOfSelection, boolean isStartHandle, AdjustmentMode adjustment, boolean isTouchBased, SelectionCallback callback) {
        return 0L;
    }

    public static void restoreSelection(v92 manager, za2 selection) {
    }

    /** The undo manager's force-next-snapshot flag (e). */
    public static class Undo {
        public boolean e;
    }

    /** What the selected text is handed to, with its coroutine context (a). */
    public static class Handler {
        public CoroutineContext a;
    }

    /** The selected text (e) and its range (f, a za2). */
    public static class Selected {
        public Object e;
        public Object f;
    }
}
