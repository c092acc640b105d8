package app.files.actions;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.R;
import g.b.h.p0;

/**
 * Sets the bookmark menu item's title and icon from the looked-up bookmark state
 * and stores that state on the open document.
 */
public final class BookmarkMenuUpdater extends l.s.b.h_2 implements l.s.a.l_2 {
    public final PdfFile document;
    public final View view;
    public final p0 toolbarMenu;
    public final FileListFragment strings;

    public BookmarkMenuUpdater(PdfFile pdfFile, p0 toolbarMenu, FileListFragment fileListFragment, View view) {
        super(1);
        this.document = pdfFile;
        this.toolbarMenu = toolbarMenu;
        this.strings = fileListFragment;
        this.view = view;
    }

    @Override
    public Object h(Object pdfFile) {
        MenuItem menuItem;
        Context context;
        int iconRes;
        PdfFile it = (PdfFile) pdfFile;
        if (it != null && it.isBookmarked) {
            // The open document's flag is overwritten with the looked-up state, so it follows the
            // lookup rather than keeping what it held before.
            this.document.isBookmarked = true;
            this.toolbarMenu.b.findItem(R.id.actionBookmark).setTitle(this.strings.G(R.string.remove_bookmark));
            menuItem = this.toolbarMenu.b.findItem(R.id.actionBookmark);
            context = this.view.getContext();
            iconRes = R.drawable.ic_bookmark;
        } else {
            this.document.isBookmarked = false;
            this.toolbarMenu.b.findItem(R.id.actionBookmark).setTitle(this.strings.G(R.string.bookmark));
            menuItem = this.toolbarMenu.b.findItem(R.id.actionBookmark);
            context = this.view.getContext();
            iconRes = R.drawable.ic_no_bookmark;
        }
        Object obj = g.k.c.a_2.a;
        // The icon is set after the branch so both cases share one lookup and one setIcon call.
        menuItem.setIcon(g.k.c.a_2.c.b(context, iconRes));
        return l.m_2.a;
    }
}
