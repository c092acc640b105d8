package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.repository.MimeTypes;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

/**
 * Pull-to-refresh reloads the archive list through ZipFilesLoaderCallbacks with the archive
 * filter; results go to ZipFilesListAction.
 */
public final class ZipFilesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ZipFilesActivity activity;

    public ZipFilesRefreshListener(ZipFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ZipFilesActivity activity = this.activity;
        l.s.b.g_2.e(activity, "this$0");
        g.u.a.a_2.c(activity).d(1, null, new ZipFilesLoaderCallbacks(activity, MimeTypes.archiveFilter, new ZipFilesListAction(activity)));
    }
}
