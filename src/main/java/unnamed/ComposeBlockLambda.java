/*
 * Composable block with two layouts, picked by which constructor built it. Variant 0 wraps
 * clickable content, inside an end- or start-arranged row padded by a packed offset when that
 * offset is specified, or directly on the given modifier when it is not. Variant 1 draws a padded
 * row with an optional progress indicator, a text label and, for a source other than None, a
 * trailing second label. invoke receives the composer and its changed flags, skips when nothing
 * needs recomposing, and opens and closes groups and nodes in matching pairs.
 */
package unnamed;

import kotlin.Unit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;

public final class ComposeBlockLambda implements Action2 {
    /**
     * Selects the branch of invoke: 0 from the UiModifier/ClickAction constructor, 1 from the
     * String/Source constructor.
     */
    public final int variant;
    /**
     * Two 32-bit halves in one long; variant 0 reads each half as float bits for padding, variant
     * 1 hands the whole value to the progress indicator.
     */
    public final long packedOffset;
    public final boolean enabled;
    public final Object value;
    public final Object source;

    public ComposeBlockLambda(boolean enabled, long packedOffset, String value, Source source) {
        this.variant = 1;
        this.enabled = enabled;
        this.packedOffset = packedOffset;
        this.value = value;
        this.source = source;
    }

    public ComposeBlockLambda(long packedOffset, boolean enabled, UiModifier value, ClickAction source) {
        this.variant = 0;
        this.packedOffset = packedOffset;
        this.enabled = enabled;
        this.value = value;
        this.source = source;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Unit unit = UnitValue.INSTANCE;
        EmptyMarker empty = ColorSet.EMPTY;
        BaseModifier baseModifier = BaseModifier.INSTANCE;
        Object source = this.source;
        Object value = this.value;
        boolean enabled = this.enabled;
        switch (variant) {
            case 0:
                {
                    UiModifier modifier = (UiModifier) value;
                    ClickAction action = (ClickAction) source;
                    ne0 engine = (ne0) o;
                    int changedFlags = (Integer) o1;
                    // o is the composer and o1 its changed-flags int; when shouldExecute reports
                    // nothing to do, skipToGroupEnd keeps the previous output of this block.
                    if (engine.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                        long packedOffset = this.packedOffset;
                        // 9205357640488583168L marks an unspecified offset
                        if (packedOffset != 9205357640488583168L) {
                            // With a specified offset a row node is emitted, padded by the high 32
                            // bits as the first value and the low 32 bits as the second, e.g. a
                            // long whose halves are the bit patterns of 8f and 4f pads by 8 and 4.
                            engine.startReplaceGroup(3458246);
                            // enabled pushes the content to the end of the row, otherwise to the
                            // start.
                            AnchorSlice arrangement = enabled ? Arrangements.END : Arrangements.START;
                            UiModifier padded = PaddingTokens.padding(modifier, Float.intBitsToFloat((int) (packedOffset >> 32)),
                                    Float.intBitsToFloat((int) (packedOffset & 0xffffffffL)), 0.0F, 0.0F, 12);
                            RowPolicy policy = RowLayouts.rowPolicy(arrangement, DefaultMode.TOP, engine, 0);
                            int keyHash = Long.hashCode(engine.compoundKeyHash);
                            CompositionState locals = engine.currentLocals();
                            UiModifier materialized = Interpolation.materialize(engine, padded);
                            UiNodeHolder.COMPANION.getClass();
                            NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
                            // Node emission order: start a reusable node, create it when inserting
                            // or reuse the existing one, then set measure policy, locals, key hash
                            // and modifier before the children run.
                            engine.startReusableNode();
                            if (engine.inserting) {
                                engine.createNode(constructor);
                            } else {
                                engine.useNode();
                            }
                            ComposeOps.set(UiNodeOps.SET_MEASURE_POLICY, engine, policy);
                            ComposeOps.set(UiNodeOps.SET_LOCALS, engine, locals);
                            Integer keyHashValue = keyHash;
                            ComposeOps.set(UiNodeOps.SET_KEY_HASH, engine, keyHashValue);
                            ComposeOps.apply(engine, UiNodeOps.NODE_CALLBACK);
                            ComposeOps.set(UiNodeOps.SET_MODIFIER, engine, materialized);
                            boolean actionChanged = engine.changed(action);
                            Object onClick = engine.rememberedValue();
                            // The click adapter is rebuilt only when action changed or nothing is
                            // remembered yet, so recompositions with the same action keep the same
                            // instance.
                            if (actionChanged || onClick == empty) {
                                onClick = new ClickAdapter(action, 0);
                                engine.updateRememberedValue(onClick);
                            }
                            KtHelpers.clickableContent(baseModifier, (Action0) onClick, enabled, engine, 6);
                            // end(true) closes the node started above and end(false) the replace
                            // group; leaving out either would unbalance the composer's group
                            // stack.
                            engine.end(true);
                            engine.end(false);
                        } else {
                            // Without an offset no row is built; the clickable content takes
                            // modifier directly and uses a ClickAdapter of kind 1.
                            engine.startReplaceGroup(4389176);
                            boolean actionChanged = engine.changed(action);
                            Object onClick = engine.rememberedValue();
                            if (actionChanged || onClick == empty) {
                                onClick = new ClickAdapter(action, 1);
                                engine.updateRememberedValue(onClick);
                            }
                            KtHelpers.clickableContent(modifier, (Action0) onClick, enabled, engine, 0);
                            engine.end(false);
                        }
                    } else {
                        engine.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    String text = (String) value;
                    Source textSource = (Source) source;
                    ne0 engine = (ne0) o;
                    int changedFlags = (Integer) o1;
                    if (engine.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                        // Variant 1 always emits a row padded 11 by 8 with its children centred
                        // vertically.
                        UiModifier padded = Interpolation.paddingSymmetric(baseModifier, 11.0F, 8.0F);
                        VerticalAlignment alignment = DefaultMode.CENTER;
                        RowPolicy policy = RowLayouts.rowPolicy(HorizontalArrangements.DEFAULT, alignment, engine, 48);
                        int keyHash = Long.hashCode(engine.compoundKeyHash);
                        CompositionState locals = engine.currentLocals();
                        UiModifier materialized = Interpolation.materialize(engine, padded);
                        UiNodeHolder.COMPANION.getClass();
                        NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
                        engine.startReusableNode();
                        if (engine.inserting) {
                            engine.createNode(constructor);
                        } else {
                            engine.useNode();
                        }
                        ComposeOps.set(UiNodeOps.SET_MEASURE_POLICY, engine, policy);
                        ComposeOps.set(UiNodeOps.SET_LOCALS, engine, locals);
                        Integer keyHashValue = keyHash;
                        ComposeOps.set(UiNodeOps.SET_KEY_HASH, engine, keyHashValue);
                        ComposeOps.apply(engine, UiNodeOps.NODE_CALLBACK);
                        ComposeOps.set(UiNodeOps.SET_MODIFIER, engine, materialized);
                        // When enabled, a circular progress indicator of size 14 receives
                        // packedOffset and a 6-wide spacer follows; the else branch opens and
                        // closes an empty group with its own key, so both paths leave a group at
                        // this position.
                        if (enabled) {
                            engine.startReplaceGroup(1373972231);
                            ProgressIndicators.circular(PaddingTokens.size(baseModifier, 14.0F), this.packedOffset, 2.0F, 0L, 0, 0.0F,
                                    engine, 390, 56);
                            SpacerFill.spacer(engine, PaddingTokens.width(6.0F));
                            engine.end(false);
                        } else {
                            engine.startReplaceGroup(1374266297);
                            engine.end(false);
                        }
                        // The label is drawn at 13 sp with standard weight.
                        long fontSize = TraceHelper.sp(13);
                        TextWeight weight = TextWeight.STANDARD;
                        TextLabel.text(text, null, 0L, fontSize, weight, null, 0L, null, 0L, 0, false, 1, 0, null, engine, 1597440,
                                24576, 245678);
                        // A source other than None adds a 4-wide spacer and a second 15 sp text
                        // that carries a semantics element.
                        if (textSource != Source.None) {
                            engine.startReplaceGroup(1374575863);
                            SpacerFill.spacer(engine, PaddingTokens.width(4.0F));
                            // The semantics block is remembered once and never rebuilt, since no
                            // input is compared before it is reused.
                            Object semanticsBlock = engine.rememberedValue();
                            if (semanticsBlock == empty) {
                                semanticsBlock = new ActionDispatcher(9);
                                engine.updateRememberedValue(semanticsBlock);
                            }
                            Function1 block = (Function1) semanticsBlock;
                            AtomicInteger nextId = SemanticsIds.NEXT_ID;
                            TextLabel.text("\u203a", new SemanticsElement(block), 0L, TraceHelper.sp(15), weight, null, 0L, null, 0L,
                                    0, false, 0, 0, null, engine, 1597446, 0, 262060);
                            engine.end(false);
                        } else {
                            engine.startReplaceGroup(1374916057);
                            engine.end(false);
                        }
                        // Closes the row node opened by startReusableNode.
                        engine.end(true);
                    } else {
                        engine.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
