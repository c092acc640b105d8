/*
 * Acts as a one-argument callback that receives a looked-up PdfFile and mirrors its bookmark state
 * onto the open document and onto the toolbar popup's bookmark item. The title, taken from the
 * fragment's string resources, and the icon are switched together, so the item always offers the
 * action that reverses the current state.
 */
package app.files.actions;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.R;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

/**
 * Sets the bookmark menu item's title and icon from the looked-up bookmark state
 * and stores that state on the open document.
 */
public final class BookmarkMenuUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Changed by invoke: its isBookmarked flag is overwritten with the looked-up state on every
     * call.
     */
    public final PdfFile document;
    public final View view;
    public final PopupMenu toolbarMenu;
    public final RecentFilesFragment strings;

    public BookmarkMenuUpdater(PdfFile pdfFile, PopupMenu toolbarMenu, RecentFilesFragment fileListFragment, View view) {
        super(1);
        this.document = pdfFile;
        this.toolbarMenu = toolbarMenu;
        this.strings = fileListFragment;
        this.view = view;
    }

    /**
     * A null argument counts as not bookmarked, so a lookup that finds nothing shows the plain
     * bookmark title and the empty icon.
     */
    @Override
    public Object invoke(Object pdfFile) {
        MenuItem menuItem;
        Context context;
        int iconRes;
        PdfFile it = (PdfFile) pdfFile;
        if (it != null && it.isBookmarked) {
            this.document.isBookmarked = true;
            this.toolbarMenu.getMenu().findItem(R.id.actionBookmark).setTitle(this.strings.getString(R.string.remove_bookmark));
            menuItem = this.toolbarMenu.getMenu().findItem(R.id.actionBookmark);
            context = this.view.getContext();
            iconRes = R.drawable.ic_bookmark;
        } else {
            this.document.isBookmarked = false;
            this.toolbarMenu.getMenu().findItem(R.id.actionBookmark).setTitle(this.strings.getString(R.string.bookmark));
            menuItem = this.toolbarMenu.getMenu().findItem(R.id.actionBookmark);
            context = this.view.getContext();
            iconRes = R.drawable.ic_no_bookmark;
        }
        // Runs after either branch, with the view's context and the icon chosen there, so the icon
        // always matches the title just set.
        menuItem.setIcon(ContextCompat.getDrawable(context, iconRes));
        return kotlin.Unit.INSTANCE;
    }
}
