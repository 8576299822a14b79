package unnamed;

/** What CodecDefaults.DEFAULT holds (a library holder, like its pp0): the pp0 it was built from. */
public final class CodecHolder {
    public final pp0 builder;

    public CodecHolder(pp0 builder) {
        this.builder = builder;
    }
}
