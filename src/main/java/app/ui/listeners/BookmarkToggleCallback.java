/*
 * Kotlin function object that syncs a popup menu's bookmark entry with a file's bookmark state
 * once the lookup result arrives. It sets the item's flag and switches the actionBookmark title
 * and icon between their remove and add forms.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import app.model.PdfFile;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MyFilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookmarkToggleCallback extends Lambda implements Function1 {

    public final PdfFile item;

    public final PopupMenu menu;

    public final MyFilesActivity activity;

    public final View anchorView;

    public BookmarkToggleCallback(PdfFile item,
                           PopupMenu menu,
                           MyFilesActivity activity,
                           View anchorView) {
        // Arity 1, which Lambda needs for a single-argument Function1.
        super(1);
        this.item = item;
        this.menu = menu;
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public Object invoke(Object obj) {
        PdfFile bookmarkedPdfFile = (PdfFile) obj;
        // A null result counts as not bookmarked, so a missing result resets both the item and the
        // menu to the unbookmarked state.
        if (bookmarkedPdfFile != null && bookmarkedPdfFile.isBookmarked) {
            item.isBookmarked = true;
            menu.getMenu().findItem(R.id.actionBookmark).setTitle(activity.getString(R.string.remove_bookmark));
            // The drawable is loaded with the anchor view's context, while the title string comes
            // from the activity.
            menu.getMenu().findItem(R.id.actionBookmark).setIcon(ContextCompat.getDrawable(anchorView.getContext(), R.drawable.ic_bookmark));
        } else {
            item.isBookmarked = false;
            menu.getMenu().findItem(R.id.actionBookmark).setTitle(activity.getString(R.string.bookmark));
            menu.getMenu().findItem(R.id.actionBookmark).setIcon(ContextCompat.getDrawable(anchorView.getContext(), R.drawable.ic_no_bookmark));
        }
        return Unit.INSTANCE;
    }
}
