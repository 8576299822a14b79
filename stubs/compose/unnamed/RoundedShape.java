package unnamed;

/** Stand-in for Compose's RoundedCornerShape. */
public final class RoundedShape extends Shape {
    RoundedShape(float cornerDp, boolean circle) {
        super(cornerDp, circle);
    }
}
