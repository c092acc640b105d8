/*
 * Receives the file list loaded for `BookmarkFragment`. It empties the fragment's current list and
 * then refills it in place instead of replacing it, shows the no-files text when nothing arrived,
 * records each file in the recent-file store, and then re-sorts and refreshes the layout.
 */
package app.files.actions;

import android.view.View;
import java.util.ArrayList;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.model.PdfFile;

public final class RecentFilesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BookmarkFragment fragment;

    public RecentFilesCallback(BookmarkFragment bookmarkFragment) {
        super(1);
        this.fragment = bookmarkFragment;
    }

    @Override
    public Object invoke(Object o) {
        ArrayList<PdfFile> arrayList = (ArrayList<PdfFile>) o;
        ArrayList<PdfFile> currentFiles = this.fragment.files;
        if (currentFiles != null) {
            // Clearing first means an empty or null result leaves the fragment with no files, not
            // stale ones.
            currentFiles.clear();
        }
        if (arrayList == null || arrayList.size() <= 0) {
            this.fragment.getBinding().tvNoFileFound.setVisibility(View.VISIBLE);
        } else {
            this.fragment.getBinding().tvNoFileFound.setVisibility(View.GONE);
            BookmarkFragment bookmarkFragment = this.fragment;
            for (PdfFile pdfFile : arrayList) {
                ((RecentFileStore) bookmarkFragment.bookmarkDao.getValue()).update(pdfFile);
                ArrayList<PdfFile> files = bookmarkFragment.files;
                if (files != null) {
                    files.add(pdfFile);
                }
            }
        }
        // This runs even when the list is empty, so the sort and layout refresh happen after every
        // delivery.
        this.fragment.sortFiles();
        this.fragment.updateLayoutManager();
        return kotlin.Unit.INSTANCE;
    }
}
