/*
 * Swipe-to-refresh handler that asks the loader manager to load archive files for the list.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.repository.MimeTypes;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity;

public final class ZipFilesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ZipFilesActivity activity;

    public ZipFilesRefreshListener(ZipFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ZipFilesActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Uses loader id 1 with the archive filter and a ZipFilesListAction for results;
        // initLoader reuses an existing loader with that id instead of restarting it.
        androidx.loader.app.LoaderManager.getInstance(activity).initLoader(1, null, new ZipFilesLoaderCallbacks(activity, MimeTypes.archiveFilter, new ZipFilesListAction(activity)));
    }
}
