package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity;

/**
 * Starts loading the file through LoadFileCoroutine; the load is not run on the calling thread.
 */
public final class OfficeViewerLaunchRunnable implements Runnable {
    public final OfficeViewerActivity activity;

    public OfficeViewerLaunchRunnable(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        OfficeViewerActivity activity = this.activity;
        l.s.b.g_2.e(activity, "this$0");
        i.l.a.b.j_2.X(i.l.a.b.j_2.a(m.a.j0.c), null, null, new LoadFileCoroutine(activity, null), 3, null);
    }
}
