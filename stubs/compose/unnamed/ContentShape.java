package unnamed;

/** Compose's Shape as a text field's container takes it, under another name: a rounded rectangle (see Shape). */
public class ContentShape extends Shape {
    public ContentShape(float cornerDp) {
        super(cornerDp, false);
    }
}
