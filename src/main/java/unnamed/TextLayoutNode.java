/*
 * Constrains a child's height to a range of text lines, given minLines, maxLines and a text style.
 * resolveStyle or applyStyle resolves baseStyle against the local density, and clearStyle drops
 * the style. A style change sets dirty, so the next measure recomputes pixel heights from
 * sample-text measurements. measure then clamps those heights into the incoming constraints and
 * reports the child's own size. A value of -1 in minHeight or maxHeight means that side has no
 * line limit.
 */
package unnamed;

public final class TextLayoutNode extends NodeBase implements LayoutNodeModifier, Attachable, StyleResolver {
    public TextStyle baseStyle;
    public int minLines;
    public int maxLines;
    /**
     * When true, measure recomputes minHeight and maxHeight before using them. onAttach,
     * markDirty, resolveStyle and applyStyle set it; the recompute and clearStyle clear it.
     */
    public boolean dirty;
    public int minHeight;
    public int maxHeight;
    public TextStyle resolvedStyle;
    public Paragraph paragraph;

    /**
     * Returns the cached style. If none is set, it logs a warning, reports through
     * ActivationErrorRecorder and returns null, so a style must be resolved before measure runs
     * while dirty is true.
     */
    public final TextStyle getResolvedStyle() {
        TextStyle style = this.resolvedStyle;
        if (style != null) {
            return style;
        }
        Logger.warn("Resolved style is not set.");
        ActivationErrorRecorder.reportNullState();
        return null;
    }

    @Override
    public final void onAttach() {
        // A StyleLambda is scheduled only when a paragraph already exists; dirty is set either
        // way.
        if (paragraph != null) {
            Interpolation.schedule(this, new StyleLambda(this, 1));
        }
        dirty = true;
        ButtonRow.invalidate(this);
    }

    @Override
    public final void markDirty() {
        dirty = true;
        ButtonRow.invalidate(this);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        if (dirty) {
            TextStyle style = getResolvedStyle();
            TextLayoutContext context = (TextLayoutContext) CommonUtils.findLocal(this, LocalKeys.key);
            // measure one and two sample lines to get the first line's size and each further line's size
            String sample = TextMeasurer.SAMPLE_TEXT;
            // Only the low 32 bits of each returned long are kept as the height.
            int singleLineHeight = (int) (TextMeasurer.measureLineHeight(style, scope, context, sample, 1) & 0xffffffffL);
            // Two-line height minus one-line height gives the cost of each extra line. For
            // example, 20 for one line and 44 for two gives 24 per line.
            int lineHeight = (int) (TextMeasurer.measureLineHeight(style, scope, context, sample + "\n" + sample, 2) & 0xffffffffL) - singleLineHeight;
            int min = this.minLines;
            // Height for n lines is (n-1)*lineHeight + singleLineHeight; with the numbers above,
            // minLines 3 gives 2*24+20 = 68. minLines 1 and maxLines Integer.MAX_VALUE are stored
            // as -1.
            this.minHeight = min == 1 ? -1 : (min - 1) * lineHeight + singleLineHeight;
            int max = this.maxLines;
            this.maxHeight = max == Integer.MAX_VALUE ? -1 : (max - 1) * lineHeight + singleLineHeight;
            dirty = false;
        }
        int minH = this.minHeight;
        // A bounded minimum is passed through StatusBase.coerceInRange with the incoming min and
        // max height, and an unbounded one takes the incoming minimum. The maximum below follows
        // the same rule with the incoming maximum.
        int height = minH != -1 ? StatusBase.coerceInRange(minH, Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints)) : Constraints.getMinHeight(constraints);
        int maxH = this.maxHeight;
        Placeable placeable = measurable.measure(Constraints.copyWithBounds(constraints, 0, 0, height, maxH != -1 ? StatusBase.coerceInRange(maxH, Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints)) : Constraints.getMaxHeight(constraints), 3));
        int placeableWidth = placeable.width;
        int placeableHeight = placeable.height;
        PlacementBlock block = new PlacementBlock(placeable, 2);
        // The layout takes the child's measured width and height, and PlacementBlock places that
        // child.
        return scope.layout(placeableWidth, placeableHeight, EmptyValues.EMPTY, block);
    }

    @Override
    public final void resolveStyle() {
        resolvedStyle = StyleResolverKt.resolve(baseStyle, EqualityUtils.getLocalContext(this).density);
        dirty = true;
        ButtonRow.invalidate(this);
    }

    @Override
    public final boolean hasCustomMeasure() {
        return false;
    }

    @Override
    public final void applyStyle() {
        TextLayoutContext context = (TextLayoutContext) CommonUtils.findLocal(this, LocalKeys.key);
        // applyStyle resolves the style itself, so it does not depend on resolveStyle having run
        // first; each getResolvedStyle call below reads the style just set.
        resolvedStyle = StyleResolverKt.resolve(baseStyle, EqualityUtils.getLocalContext(this).density);
        FontFamily family = getResolvedStyle().spanStyle.fontFamily;
        FontWeight weight = getResolvedStyle().spanStyle.fontWeight;
        // A missing weight falls back to FontWeight.DEFAULT, a missing style to 0 and a missing
        // synthesis to 65535 before the paragraph is created.
        FontWeight resolvedWeight = weight == null ? FontWeight.DEFAULT : weight;
        FontStyleSpec fontStyle = getResolvedStyle().spanStyle.fontStyle;
        int styleValue = fontStyle != null ? fontStyle.value : 0;
        FontSynthesis synthesis = getResolvedStyle().spanStyle.fontSynthesis;
        int synthesisValue = synthesis != null ? synthesis.value : 65535;
        // The local found under LocalKeys.key is cast to TypefaceFactory, so it must implement
        // that interface or this throws ClassCastException.
        paragraph = ((TypefaceFactory) context).createParagraph(family, resolvedWeight, styleValue, synthesisValue);
        Interpolation.schedule(this, new StyleLambda(this, 0));
        dirty = true;
    }

    @Override
    public final void clearStyle() {
        // dirty is also cleared here, so a measure before the next style change reuses the old
        // heights and never calls getResolvedStyle on the null style.
        resolvedStyle = null;
        paragraph = null;
        dirty = false;
    }
}
