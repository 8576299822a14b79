package unnamed;

/** An R8-merged lambda reading a state holder for a snapshotFlow (kind 3 here); its body is in no file. */
public class ValueReaderStep {
    public ValueReaderStep(Object holder, int kind) {
    }
}
