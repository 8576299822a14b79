package unnamed;

/** Compose's AndroidParagraphIntrinsics under its shortened name: its font family resolver (f). */
public class l7 {
    public Object f;
}
