/*
 * Serves as the background body of an Anko doAsync block. It reads every bookmark row through the
 * repository's database, turns each row whose path still exists on disk into a PdfFile, and posts
 * the outcome to the UI thread. A built list goes to SortedListCallback, which reverses it before
 * the callback sees it. If the DAO or its query result is missing, the callback gets null instead.
 * readerDb on the repository is dereferenced directly, so it must be set before invoke runs.
 */
package app.data.repository;

import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.BookmarkDao;
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblBookmark;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class LoadBookmarksTask extends Lambda implements Function1 {

    public LoadBookmarksTask(DataRepository repository, Function1<? super ArrayList<PdfFile>, Unit> callback) {
        super(1);
        this.repository = repository;
        this.callback = (Function1<ArrayList<PdfFile>, Unit>) (Function1) callback;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be an AnkoAsyncContext; any other type throws on the cast.
        AnkoAsyncContext asyncContext = (AnkoAsyncContext) o;
        Intrinsics.checkNotNullParameter(asyncContext, "$this$doAsync");
        // A null DAO is not an error here; it ends up on the same null-result path as a null query
        // result.
        BookmarkDao dao = this.repository.readerDb.bookmarkDao();
        Iterable bookMarks;
        if (dao == null) {
            bookMarks = null;
        } else {
            bookMarks = dao.getAllBookmarkFiles();
        }
        if (bookMarks != null) {
            // With rows present but none whose file exists, an empty list is still delivered, not
            // null.
            ArrayList<PdfFile> files = new ArrayList<>();
            Iterator iterator = bookMarks.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                // Each element is cast to TblBookmark, so the DAO must yield only that type.
                TblBookmark it = (TblBookmark)element;
                // Only bookmarks whose file still exists
                if(new File(it.getPath()).exists())
                files.add( new PdfFile(
                    it.getPath(), it.getName(), null, it.getDate(), it.getSize(), it.getBookmark()
                )
                );
            }
            // A non-null list goes through uiThread and SortedListCallback, while the null case calls
            // the callback on the UI thread as well.
            AsyncKt.uiThread(asyncContext, new SortedListCallback(files, this.callback));
        } else {
            // This function ignores the value uiThread passes in and reads the task's callback
            // field directly.
            AsyncKt.uiThread(asyncContext, new Function1<Object, Unit>() {
                @Override
                public Unit invoke(Object ignored) {
                    callback.invoke(null);
                    return Unit.INSTANCE;
                }
            });
        }
        return Unit.INSTANCE;
    }

    /**
     * Used only on the worker side, to reach the database.
     */
    public final DataRepository repository;
    /**
     * Invoked on the UI thread in both branches, with either the reversed list or null.
     */
    public final Function1<ArrayList<PdfFile>, Unit> callback;


}
