/*
 * Applies a freshly loaded list of recent files to RecentFilesFragment. It empties files, records
 * each loaded entry in the fragment's RecentFileStore and appends it, sets the empty-list label,
 * then re-sorts the list and reapplies the layout.
 */
package app.files.actions;

import android.view.View;
import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.model.PdfFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class RecentFilesLoadHandler extends Lambda implements Function1 {
    public final RecentFilesFragment fragment;

    public RecentFilesLoadHandler(RecentFilesFragment recentFilesFragment) {
        super(1);
        this.fragment = recentFilesFragment;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ArrayList<PdfFile> arrayList = (ArrayList<PdfFile>) o;
        ArrayList<PdfFile> files = this.fragment.files;
        if (files != null) {
            files.clear();
        }
        // A null result is treated like an empty one: files stays cleared, the label shows, and
        // the sort and layout steps still run.
        if (arrayList == null || arrayList.size() <= 0) {
            this.fragment.getBinding().tvNoFileFound.setVisibility(View.VISIBLE);
        } else {
            this.fragment.getBinding().tvNoFileFound.setVisibility(View.GONE);
            for (PdfFile pdfFile : arrayList) {
                ((RecentFileStore) this.fragment.recentFileDao.getValue()).update(pdfFile);
                ArrayList<PdfFile> targetFiles = this.fragment.files;
                if (targetFiles != null) {
                    targetFiles.add(pdfFile);
                }
            }
        }
        // Sorting before updateLayoutManager means its setItems call gets the sorted list. For
        // example, three loaded files are appended in arrival order and only then reordered by
        // sortBy.
        this.fragment.sortFiles();
        this.fragment.updateLayoutManager();
        return Unit.INSTANCE;
    }
}
