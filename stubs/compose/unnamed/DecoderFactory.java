package unnamed;

/** Compose animation's AnimationSpec: vectorize (createInstance) over a two-way converter (FunctionPair). */
public interface DecoderFactory {
    DecoderBase createInstance(FunctionPair pair);
}
