package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import kotlinx.coroutines.CoroutineScope;

/**
 * The role of Compose that R8 merged into MultiStepTask, moved out of it so that the app's jobs
 * (the update manifest, kind 0, and the app list, kind 1) compile on their own: the text
 * classification session a TextClassifierHelper creates (every kind other than 0 and 1; created
 * with kind 2). The code is as it was in MultiStepTask, with the class renamed.
 */
public final class MultiStepTaskLibraryParts extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;

    public MultiStepTaskLibraryParts(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope2 = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            default:
                return ((MultiStepTaskLibraryParts) create(continuation, coroutineScope2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // The cast follows kind, so a target of the wrong type fails here with ClassCastException.
        switch (this.kind) {
            default:
                return new MultiStepTaskLibraryParts((TextClassifierHelper) this.target, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int kind = this.kind;
            Object target = this.target;
            TextClassifier classifier = null;
            switch (kind) {
                default: {
                    ResultKt.throwOnFailure(result);
                    TextClassifierHelper textClassifierHelper = (TextClassifierHelper) target;
                    Context context = textClassifierHelper.context;
                    WidgetType widgetType = textClassifierHelper.widgetType;
                    TextClassificationManager manager = context.getSystemService(TextClassificationManager.class);
                    // Ordinal 0 maps to edittext and 1 to textview; any other ordinal goes to
                    // noWhenBranchMatched.
                    int ordinal = widgetType.ordinal();
                    String widget;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            Failures.noWhenBranchMatched();
                            return classifier;
                        }
                        widget = "textview";
                    } else {
                        widget = "edittext";
                    }
                    TextClassificationApi.checkAvailable();
                    classifier = manager.createTextClassificationSession(
                            TextClassificationApi.newContextBuilder(context.getPackageName(), widget).build());
                    // The new session is stored on the helper and also returned.
                    textClassifierHelper.classifier = classifier;
                    return classifier;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through with their original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
