package unnamed;

/**
 * The value a colour-following content lambda gets (a boxed Compose Color): content is the colour,
 * packed as the stand-in's colours are (see Colors).
 */
public final class ContentScope {
    public final long content;

    public ContentScope(long content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContentScope && ((ContentScope) other).content == this.content;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.content);
    }
}
