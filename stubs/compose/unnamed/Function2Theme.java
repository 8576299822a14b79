package unnamed;

/** Compose's AnimationSpec for a colour under another name; the stand-in's animations settle at once, so it holds nothing. */
public interface Function2Theme {
}
