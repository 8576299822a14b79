package unnamed;

/** A Modifier.Node role TextLayoutNode declares (its hooks are on LayoutNodeModifier); nothing is asked of it here. */
public interface StyleResolver {
}
