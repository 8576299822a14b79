package unnamed;

/** The Modifier.Node an overscroll effect hands out (its effectModifier); nothing is asked of it here. */
public interface EffectNode {
}
