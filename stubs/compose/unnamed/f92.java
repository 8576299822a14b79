package unnamed;

/** Material 3's TextFieldLabelPosition (Attached): its alignment (a). */
public class f92 {
    public kl a;
}
