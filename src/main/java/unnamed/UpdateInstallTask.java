package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The install job the screen's update row launches for a staged package (DispatchTask kind 5, as
 * UpdateManager.installJob): if the package's file is still there it goes to the installer
 * (UpdateManager.install, which asks first while the VPN runs), otherwise the screen shows the
 * error and the package is forgotten, so the next tap checks again. kind is 15, the only one.
 */
public final class UpdateInstallTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object controller;
    public final Object downloadedPackage;
    public final int kind;

    public UpdateInstallTask(Object controller, Object downloadedPackage, Continuation continuation, int kind) {
        super(2, continuation);
        this.controller = controller;
        this.downloadedPackage = downloadedPackage;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateInstallTask) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new UpdateInstallTask(this.controller, this.downloadedPackage, completion, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.kind != 15) {
            throw new IllegalStateException("Unknown task kind " + this.kind);
        }
        UpdateManager manager = (UpdateManager) this.controller;
        DownloadedPackage pkg = (DownloadedPackage) this.downloadedPackage;
        if (pkg.file.isFile()) {
            manager.install();
        } else {
            manager.downloadedPackage = null;
            manager.publish(new ErrorState("\u0424\u0430\u0439\u043b \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u0435\u0449\u0451 \u0440\u0430\u0437."));
        }
        return Unit.INSTANCE;
    }
}
