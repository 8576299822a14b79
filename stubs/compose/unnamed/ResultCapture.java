package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

/** A merged lambda that stores what block returns into ref (kind 0). */
public final class ResultCapture {
    public ResultCapture(int kind, ObjectRef ref, Function0 block) {
    }
}
