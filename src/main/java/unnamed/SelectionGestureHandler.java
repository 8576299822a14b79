/*
 * Drives text selection from a drag gesture on a text field and writes into the shared v92 state.
 * If the touch lies outside the text lines, onStart places a collapsed cursor. Otherwise it starts
 * a selection at the touch point and keeps it in startSelection and anchor. onDrag adds each delta
 * to a running total, recomputes the selection at the begin position plus that total, and clears
 * shouldCommit once the result differs from startSelection. onStop and onCancel both go through
 * resetSelection, which picks cursor or selection handles and restores startSelection only while
 * shouldCommit is still true.
 */
package unnamed;

public final class SelectionGestureHandler implements TextDragListener {
    public final v92 state;
    /**
     * Set false by onStart when the touch lands outside the text, and by onDrag when the selection
     * moves away from startSelection. While it stays true, resetSelection restores startSelection.
     */
    public boolean shouldCommit;
    public AdjustmentMode adjustment;
    /**
     * Last selection computed by onStart or onDrag. When set, resetSelection uses it to choose
     * between cursor and selection handles.
     */
    public za2 anchor;

    public SelectionGestureHandler(v92 textFieldState) {
        this.state = textFieldState;
        this.shouldCommit = true;
        this.adjustment = EmptyMarker.defaultMode;
    }

    @Override
    public final void onStop() {
        resetSelection();
    }

    @Override
    public final void onStart(long position, AdjustmentMode contextMenuAdjustment) {
        v92 textFieldState = this.state;
        gg1 mutableState = textFieldState.draggingHandle;
        // A gesture starts only on an enabled field with no handle already being dragged. Marking
        // SelectionEnd as dragged blocks a second start until resetSelection clears it.
        if (textFieldState.isEnabled() && ((DragHandle) mutableState.getValue()) == null) {
            mutableState.setValue(DragHandle.SelectionEnd);
            textFieldState.previousOffset = -1;
            this.shouldCommit = true;
            this.adjustment = contextMenuAdjustment;
            textFieldState.requestFocus();
            EditorState editorState = textFieldState.editorState;
            TextPositionMapper mapper;
            // With no layout, or a point that is not between a text line's left and right edges,
            // the touch places a cursor instead of starting a selection.
            if (editorState == null || (mapper = editorState.layoutResult()) == null
                    || !mapper.isInBounds(position)) {
                EditorState editorState2 = textFieldState.editorState;
                if (editorState2 != null) {
                    TextPositionMapper d =
                            editorState2.layoutResult();
                    if (d != null) {
                        SessionState sessionState = textFieldState.offsetMapping;
                        // The offset is taken with clamping, so a point outside the visible bounds
                        // is first pulled onto them. It then passes through offsetMapping before
                        // the collapsed range offset..offset is built.
                        int offset = sessionState.mapOffset(d.getOffset(position, true));
                        ConfigState e =
                                v92.createValue(
                                        textFieldState.currentValue().annotatedText,
                                        Size2.range(offset, offset));
                        textFieldState.enterSelectionMode(false);
                        HapticPerformer haptics = textFieldState.haptics;
                        if (haptics != null) {
                            ((ViewHapticPerformer) haptics).perform(0);
                        }
                        textFieldState.onValueChange.invoke(e);
                        long selection = e.selection;
                        textFieldState.previousSelection = new za2(selection);
                    }
                }
                this.shouldCommit = false;
            } else {
                // On empty text nothing is selected, and the drag bookkeeping below is skipped.
                if (textFieldState.currentValue().annotatedText.text.length() == 0) {
                    return;
                }
                textFieldState.enterSelectionMode(false);
                // The selection is computed from a copy of the current value whose selection is
                // replaced by za2.zero, using this.adjustment as the mode.
                long newSelection = v92.updateSelection(
                                textFieldState,
                                ConfigState.copyWith(textFieldState.currentValue(), null, za2.zero, 5),
                                position,
                                true,
                                false,
                                this.adjustment,
                                true,
                                new SelectionCallback(0));
                textFieldState.startSelection = new za2(newSelection);
                this.anchor = new za2(newSelection);
            }
            textFieldState.setHandleMode(HandleMode.None);
            textFieldState.dragBeginPosition = position;
            Delta delta = new Delta(position);
            textFieldState.currentDragPosition.setValue(delta);
            // Drag positions are tracked as dragBeginPosition plus this accumulated total, which
            // is reset here for the new gesture.
            textFieldState.dragTotalDistance = 0;
        }
    }

    @Override
    public final void onDown() {}

    @Override
    public final void onUp() {}

    @Override
    public final void onDrag(long dragDelta) {
        v92 textFieldState = this.state;
        if (textFieldState.isEnabled() && textFieldState.currentValue().annotatedText.text.length() != 0) {
            // Each delta is added to the running total. The current point is then
            // dragBeginPosition plus the sum of deltas, e.g. begin (10,5) with deltas (3,0) and
            // (2,1) gives (15,6).
            long total =
                    Delta.plus(textFieldState.dragTotalDistance, dragDelta);
            textFieldState.dragTotalDistance = total;
            EditorState editorState = textFieldState.editorState;
            if (editorState != null) {
                TextPositionMapper d = editorState.layoutResult();
                if (d != null) {
                    long begin = textFieldState.dragBeginPosition;
                    long current =
                            Delta.plus(begin, total);
                    Delta delta = new Delta(current);
                    textFieldState.currentDragPosition.setValue(delta);
                    long newSelection;
                    computed:
                    {
                        // Covers a gesture that began outside the text and whose current point is
                        // still outside any line. The mode is defaultMode while the clamped begin
                        // and current offsets are equal, and alternateMode once they differ.
                        if (textFieldState.startSelection == null) {
                            Delta dragPos = textFieldState.dragPosition();
                            if (!d.isInBounds(dragPos.packed)) {
                                int f =
                                        textFieldState.offsetMapping.mapOffset(d.getOffset(textFieldState.dragBeginPosition, true));
                                SessionState sessionState =
                                        textFieldState.offsetMapping;
                                Delta dragPos2 = textFieldState.dragPosition();
                                AdjustmentMode mode = f == (sessionState.mapOffset(d.getOffset(dragPos2.packed, true))) ? EmptyMarker.defaultMode : EmptyMarker.alternateMode;
                                ConfigState value = textFieldState.currentValue();
                                Delta dragPos3 = textFieldState.dragPosition();
                                newSelection = v92.updateSelection(
                                                textFieldState,
                                                value,
                                                dragPos3.packed,
                                                false,
                                                false,
                                                mode,
                                                true,
                                                new SelectionCallback(9));
                                break computed;
                            }
                        }
                        za2 textRange = textFieldState.startSelection;
                        // The start offset is read from the high 32 bits of startSelection's
                        // packed value. When there is no startSelection, it comes from the
                        // unclamped offset of dragBeginPosition.
                        int offset =
                                textRange != null ? (int) (textRange.packedValue >> 32) : d.getOffset(textFieldState.dragBeginPosition, false);
                        Delta dragPos4 =
                                textFieldState.dragPosition();
                        int offset2 = d.getOffset(dragPos4.packed, false);
                        // With no start selection and the drag still over the starting offset,
                        // there is nothing to change, and the method returns before the toolbar
                        // update.
                        if (textFieldState.startSelection == null && offset == offset2) {
                            return;
                        }
                        ConfigState value2 = textFieldState.currentValue();
                        Delta dragPos5 = textFieldState.dragPosition();
                        newSelection = v92.updateSelection(
                                        textFieldState,
                                        value2,
                                        dragPos5.packed,
                                        false,
                                        false,
                                        this.adjustment,
                                        true,
                                        new SelectionCallback(9));
                    }
                    this.anchor = new za2(newSelection);
                    // Once the drag yields a range other than startSelection, the original
                    // selection is no longer restored at the end.
                    if (!za2.sameRange(newSelection, textFieldState.startSelection)) {
                        this.shouldCommit = false;
                    }
                }
            }
            // Also runs when there is no editor state or layout, but not after the early return
            // above.
            textFieldState.updateToolbar(false);
        }
    }

    /**
     * Ends every gesture. It clears the dragged handle and drag position first, so that a new
     * onStart can begin.
     */
    public final void resetSelection() {
        v92 textFieldState = this.state;
        textFieldState.draggingHandle.setValue(null);
        textFieldState.currentDragPosition.setValue(null);
        this.adjustment = EmptyMarker.defaultMode;
        textFieldState.updateToolbar(true);
        za2 textRange = this.anchor;
        // When anchor is set, it takes precedence over the field's current selection in deciding
        // whether the selection is collapsed.
        boolean collapsed = za2.isCollapsed(textRange != null ? textRange.packedValue : textFieldState.currentValue().selection);
        textFieldState.setHandleMode(
                (collapsed)
                        ? HandleMode.Cursor
                        : HandleMode.Selection);
        EditorState editorState = textFieldState.editorState;
        if (editorState != null) {
            // Start and end handles show only for a non-collapsed selection whose handle is in
            // bounds, and the cursor handle only for a collapsed one, so cursor and selection
            // handles never show together.
            boolean z = !collapsed && SelectionHandles.isHandleInBounds(textFieldState, true);
            editorState.showStartHandle.setValue(z);
        }
        EditorState editorState2 = textFieldState.editorState;
        if (editorState2 != null) {
            boolean z = !collapsed && SelectionHandles.isHandleInBounds(textFieldState, false);
            editorState2.showEndHandle.setValue(z);
        }
        EditorState editorState3 = textFieldState.editorState;
        if (editorState3 != null) {
            boolean z2 = collapsed && SelectionHandles.isHandleInBounds(textFieldState, true);
            editorState3.showCursorHandle.setValue(z2);
        }
        if (this.shouldCommit) {
            v92.restoreSelection(
                    textFieldState,
                    textFieldState.startSelection);
        }
        textFieldState.startSelection = null;
    }

    @Override
    public final void onCancel() {
        resetSelection();
    }
}
