/*
 * Layout modifier that sizes its child to a fraction of the incoming maximum on the axes
 * orientation allows, passing an unbounded or excluded axis through unchanged. The child is then
 * measured and placed, and the layout takes the child's measured size.
 */
package unnamed;

public final class FractionalSizeModifier extends NodeBase implements MeasuringNode {
   public float fraction;
   public FillDirection orientation;

   @Override
   public final LayoutResult measure(MeasuringScope scope, MeasurableChild measurable, long constraints) {
      int minWidth;
      int maxWidth;
      if(ConstraintsOps.hasBoundedWidth(constraints) && this.orientation != FillDirection.Vertical) {
         // The width becomes fixed: round(maxWidth * fraction) clamped into [minWidth, maxWidth]
         // and used as both bounds, e.g. max 400, min 250 and fraction 0.5 give 200, raised to
         // 250.
         int width = Math.round(ConstraintsOps.maxWidth(constraints) * this.fraction);
         int lowerWidth = ConstraintsOps.minWidth(constraints);
         minWidth = ConstraintsOps.maxWidth(constraints);
         if(width < lowerWidth) {
            width = lowerWidth;
         }

         if(width <= minWidth) {
            minWidth = width;
         }

         maxWidth = minWidth;
      } else {
         minWidth = ConstraintsOps.minWidth(constraints);
         maxWidth = ConstraintsOps.maxWidth(constraints);
      }

      int minHeight;
      int maxHeight;
      // Height follows the same rule unless orientation is Horizontal, while Vertical skips only
      // the width step.
      if(ConstraintsOps.hasBoundedHeight(constraints) && this.orientation != FillDirection.Horizontal) {
         int height = Math.round(ConstraintsOps.maxHeight(constraints) * this.fraction);
         int lowerHeight = ConstraintsOps.minHeight(constraints);
         minHeight = ConstraintsOps.maxHeight(constraints);
         if(height < lowerHeight) {
            height = lowerHeight;
         }

         if(height <= minHeight) {
            minHeight = height;
         }

         maxHeight = minHeight;
      } else {
         minHeight = ConstraintsOps.minHeight(constraints);
         maxHeight = ConstraintsOps.maxHeight(constraints);
      }

      PlacedChild placed = measurable.measure(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight));
      int width = placed.width;
      int height = placed.height;
      PlaceAction placeAction = new PlaceAction(placed, 1);
      return scope.layout(width, height, EmptyMap.EMPTY, placeAction);
   }
}
