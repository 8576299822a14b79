package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * The Compose layout part that R8 merged into ActionDialogLambda, moved out of it so that the
 * app's labels compile on their own: index 0 resolves a request's range and queries the scope over
 * it, with the layout animation lambda of MultiCaseFunctionLibraryParts (kind 22). The code is as
 * it was in ActionDialogLambda, with the class renamed; the labels (1 to 28 and the default) stay
 * there.
 */
public final class ActionDialogLambdaLibraryParts implements Function3 {
    public final int index;

    public ActionDialogLambdaLibraryParts(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Scope my_actionScope = null;
        Resolver resolver = null;
        Request request = null;
        // Case 0 has a different argument shape from all other cases, so callers must build index
        // 0 with its own argument types.
        switch (index) {
            case 0:
                my_actionScope = (Scope) p1;
                resolver = (Resolver) p2;
                request = (Request) p3;
                // The request value is resolved first, because both query bounds and the
                // RangeAction come from the same resolved range.
                Range range = resolver.resolve(request.value);
                // The query covers the range's start and end, with an empty map and a new
                // MultiCaseFunctionLibraryParts built with argument 22.
                return my_actionScope.query(range.start, range.end, EmptyMap.INSTANCE, new MultiCaseFunctionLibraryParts(22), new RangeAction(range, 0));
            default:
                throw new IllegalArgumentException("index " + index);
        }
    }
}
