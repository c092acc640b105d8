package app.files.actions;

import docs.app.core.data.storage.local.cache.recent.RecentFileStore;
import app.model.PdfFile;

import l.m_2;
import l.s.a.l_2;
import l.s.b.h_2;

import java.util.ArrayList;

public final class RecentFilesLoadHandler extends h_2 implements l_2 {
    public final RecentFilesFragment fragment;

    public RecentFilesLoadHandler(RecentFilesFragment recentFilesFragment) {
        super(1);
        this.fragment = recentFilesFragment;
    }

    @Override // l.s.a.l_2
    public Object h(Object o) {
        ArrayList<PdfFile> arrayList = (ArrayList<PdfFile>) o;
        ArrayList<PdfFile> arrayList2 = this.fragment.files;
        // Cleared first so a reload replaces the entries rather than appending to them.
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        // A null or empty result shows the empty text and leaves files empty.
        if (arrayList == null || arrayList.size() <= 0) {
            this.fragment.getBinding().textView.setVisibility(0);
        } else {
            this.fragment.getBinding().textView.setVisibility(8);
            for (PdfFile pdfFile : arrayList) {
                ((RecentFileStore) this.fragment.recentFileDao.getValue()).update(pdfFile);
                ArrayList<PdfFile> arrayList3 = this.fragment.files;
                if (arrayList3 != null) {
                    arrayList3.add(pdfFile);
                }
            }
        }
        // Sorting runs before the layout update, and both push the list to the adapter.
        this.fragment.sortFiles();
        this.fragment.updateLayoutManager();
        return m_2.a;
    }
}
