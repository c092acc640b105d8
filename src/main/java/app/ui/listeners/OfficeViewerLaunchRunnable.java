/*
 * Runnable that starts loading the office viewer's file in a coroutine on the IO dispatcher.
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class OfficeViewerLaunchRunnable implements Runnable {
    public final OfficeViewerActivity activity;

    public OfficeViewerLaunchRunnable(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OfficeViewerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Each run builds a fresh scope on Dispatchers.IO and starts LoadFileCoroutine right away
        // with the default start mode; the returned Job is not kept, so running this twice starts
        // two loads.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFileCoroutine(activity, null));
    }
}
