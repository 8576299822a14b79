/*
 * Compose content lambda with two bodies picked by the kind its constructor sets. Kind 0 resolves
 * a text style from the current type scale, animates a content color chosen from the model's
 * state, and provides both to the content lambda it holds. Kind 1 forwards its fields to
 * EmptyMarker.render. Both bodies follow the composer's skip protocol: they run only when
 * shouldExecute allows, and otherwise skip to the group end. The fields are typed Object because
 * their meaning depends on kind, and invoke casts them back to the types the matching constructor
 * took.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeBlock implements Function2 {
   /**
    * Set only by the constructors: 1 for the ContentState form, 0 for the ModelHolder form. invoke
    * treats any value other than 0 as kind 1.
    */
   public final int kind;
   public final Object model;
   public final boolean expanded;
   public final boolean selected;
   public final Object theme;
   public final Object onClick;

   /**
    * Kind 1 form: theme holds ContentColors and onClick holds a ContentShape. Both are passed on
    * to EmptyMarker.render rather than used as a color spec or a callback.
    */
   public ComposeBlock(boolean expanded, boolean selected, ContentState model, ContentColors theme, ContentShape onClick) {
      this.kind = 1;
      this.expanded = expanded;
      this.selected = selected;
      this.model = model;
      this.theme = theme;
      this.onClick = onClick;
   }

   /**
    * Kind 0 form: theme is the color animation spec, and onClick is the content lambda that
    * receives the resolved color and style.
    */
   public ComposeBlock(ModelHolder model, boolean expanded, boolean selected, Function2Theme theme, Function2 onClick) {
      this.kind = 0;
      this.model = model;
      this.expanded = expanded;
      this.selected = selected;
      this.theme = theme;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object onClick = this.onClick;
      Object theme = this.theme;
      Object model = this.model;
      switch (kind) {
         case 0:
            {
               ne0 composer = (ne0) composerArg;
               int changed = ((Number) changedArg).intValue();
               // The composer decides from bit 0 of the changed flags and from whether bits 0–1
               // read other than 2. When it declines, the group is skipped and the previous output
               // is kept.
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  TextStyleToken token = Defaults.textToken;
                  TypeScale typeScale = (TypeScale) composer.consume(TypeScaleLocals.LOCAL_TYPE_SCALE);
                  TextStyleSpec style;
                  // The token's ordinal picks one of 30 type scale slots. Ordinals 0–14 are the
                  // plain body, display, headline, label and title sizes, and 15–29 are their
                  // emphasized counterparts in the same order. For example, ordinal 9 gives
                  // labelLarge and 24 gives labelLargeEmphasized.
                  switch (token.ordinal()) {
                     case 0:
                        style = typeScale.bodyLarge;
                        break;
                     case 1:
                        style = typeScale.bodyMedium;
                        break;
                     case 2:
                        style = typeScale.bodySmall;
                        break;
                     case 3:
                        style = typeScale.displayLarge;
                        break;
                     case 4:
                        style = typeScale.displayMedium;
                        break;
                     case 5:
                        style = typeScale.displaySmall;
                        break;
                     case 6:
                        style = typeScale.headlineLarge;
                        break;
                     case 7:
                        style = typeScale.headlineMedium;
                        break;
                     case 8:
                        style = typeScale.headlineSmall;
                        break;
                     case 9:
                        style = typeScale.labelLarge;
                        break;
                     case 10:
                        style = typeScale.labelMedium;
                        break;
                     case 11:
                        style = typeScale.labelSmall;
                        break;
                     case 12:
                        style = typeScale.titleLarge;
                        break;
                     case 13:
                        style = typeScale.titleMedium;
                        break;
                     case 14:
                        style = typeScale.titleSmall;
                        break;
                     case 15:
                        style = typeScale.bodyLargeEmphasized;
                        break;
                     case 16:
                        style = typeScale.bodyMediumEmphasized;
                        break;
                     case 17:
                        style = typeScale.bodySmallEmphasized;
                        break;
                     case 18:
                        style = typeScale.displayLargeEmphasized;
                        break;
                     case 19:
                        style = typeScale.displayMediumEmphasized;
                        break;
                     case 20:
                        style = typeScale.displaySmallEmphasized;
                        break;
                     case 21:
                        style = typeScale.headlineLargeEmphasized;
                        break;
                     case 22:
                        style = typeScale.headlineMediumEmphasized;
                        break;
                     case 23:
                        style = typeScale.headlineSmallEmphasized;
                        break;
                     case 24:
                        style = typeScale.labelLargeEmphasized;
                        break;
                     case 25:
                        style = typeScale.labelMediumEmphasized;
                        break;
                     case 26:
                        style = typeScale.labelSmallEmphasized;
                        break;
                     case 27:
                        style = typeScale.titleLargeEmphasized;
                        break;
                     case 28:
                        style = typeScale.titleMediumEmphasized;
                        break;
                     case 29:
                        style = typeScale.titleSmallEmphasized;
                        break;
                     // An ordinal outside 0–29 goes to noWhenBranchMatched instead of picking a
                     // style.
                     default:
                        Errors.noWhenBranchMatched();
                        return null;
                  }
                  ModelHolder colors = (ModelHolder) model;
                  // Color choice: selected false gives disabledColor whatever expanded is.
                  // Selected true gives selectedColor when expanded is true and unselectedColor
                  // when it is false. The animated color's packed long value, the style and the
                  // content lambda then go to provideContentStyle, with 0 as the last argument.
                  ContentProviders.provideContentStyle(((AlphaColor) ColorAnimations.animateColor(!selected ? colors.disabledColor : this.expanded ? colors.selectedColor : colors.unselectedColor, (Function2Theme) theme, composer).getValue()).value, style, (Function2) onClick, composer,
                        0);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         default:
            {
               ne0 composer = (ne0) composerArg;
               int changed = ((Number) changedArg).intValue();
               if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                  EmptyMarker marker = EmptyMarker.INSTANCE;
                  ContentState state = (ContentState) model;
                  ContentColors colors = (ContentColors) theme;
                  ContentShape shape = (ContentShape) onClick;
                  // The fixed integers and the null fourth argument are passed as they stand, and
                  // both floats are 0.
                  marker.render(this.expanded, selected, state, null, colors, shape, 0.0F, 0.0F, composer, 100663296, 200);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
      }
   }
}
