package unnamed;

import kotlin.coroutines.Continuation;

/** Compose foundation's MutableInteractionSource: emit(interaction) in its compiled form, the continuation last. */
public interface InteractionEmitter {
    Object emit(Object interaction, Continuation<?> continuation);
}
