package unnamed;

import kotlin.coroutines.Continuation;

/** Compose foundation's press handler suspend lambda: its owner, listener and holder, press scope and position (declared only). */
public class PressHandlerStep {
    public Object owner;
    public Object listener;
    public Object holder;
    public PressScope pressScope;
    public long position;

    public PressHandlerStep(Object owner, Object listener, Object holder, Continuation<?> completion) {
    }

    public Object invokeSuspend(Object result) {
        return null;
    }
}
