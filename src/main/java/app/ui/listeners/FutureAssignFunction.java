/*
 * Stores each Future it receives into a shared Kotlin ObjectRef box, so code holding the same box
 * sees the most recently assigned future; every call replaces the previous one.
 */
package app.ui.listeners;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FutureAssignFunction extends Lambda implements Function1 {
    public FutureAssignFunction(Ref.ObjectRef<Future<Unit>> objectRef) {
        super(1);
        this.currentDownloadObf = objectRef;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Future) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Future future) {
        currentDownloadObf.element = future;
    }

    public final Ref.ObjectRef<Future<Unit>> currentDownloadObf;
}
