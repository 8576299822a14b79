package unnamed;

/** Compose's SemanticsNode under its shortened name: its unmerged configuration (d). */
public class ty1 {
    public oy1 d;
}
