/*
 * Completion callback for a refresh of `AllFilesFragment`. It stores the new list, pushes it into
 * the adapter and updates the empty text, as the resume load does, and then stops the
 * pull-to-refresh spinner.
 */
package app.files.actions;

import java.util.ArrayList;

import app.model.PdfFile;
import app.ui.adapter.RecentFileAdapter;

public final class RefreshedFilesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AllFilesFragment fragment;

    public RefreshedFilesCallback(AllFilesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        ArrayList<PdfFile> it = (ArrayList<PdfFile>) o;
        AllFilesFragment fragment = this.fragment;
        fragment.files = it;
        RecentFileAdapter recentFileAdapter = fragment.adapter;
        if (recentFileAdapter != null) {
            recentFileAdapter.setItems(it, 0);
        }
        AllFilesFragment.updateEmptyState(this.fragment);
        // The spinner is stopped only once the new data and the empty state are in place.
        this.fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
        return kotlin.Unit.INSTANCE;
    }
}
