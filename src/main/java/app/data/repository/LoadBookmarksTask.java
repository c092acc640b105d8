package app.data.repository;

import app.model.PdfFile;
import documents.documentreader.pdfreader.worddocument.excel.data.room.dao.BookmarkDao;
import documents.documentreader.pdfreader.worddocument.excel.data.room.entities.TblBookmark;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import l.m_2;
import l.s.a.l_2;
import l.s.b.g_2;
import l.s.b.h_2;
import p.b.a.a_2;
import p.b.a.b;

/**
 * Loads every bookmark and keeps only those whose file still exists, then hands the list to the
 * callback.
 */
public final class LoadBookmarksTask extends h_2 implements l_2 {

    public LoadBookmarksTask(DataRepository repository, l_2<? super ArrayList<PdfFile>, m_2> callback) {
        super(1);
        this.repository = repository;
        this.callback = (l_2<ArrayList<PdfFile>, m_2>) (l_2) callback;
    }

    @Override
    public Object h(Object o) {
        // The argument must be an a_2; any other type throws on the cast.
        a_2 asyncContext = (a_2) o;
        g_2.e(asyncContext, "$this$doAsync");
        BookmarkDao dao = this.repository.readerDb.bookmarkDao();
        Iterable bookMarks;
        // A missing dao and a null query result both lead to the callback receiving null. An empty
        // list means only that no bookmarked file still exists.
        if (dao == null) {
            bookMarks = null;
        } else {
            bookMarks = dao.getAllBookmarkFiles();
        }
        if (bookMarks != null) {
            ArrayList<PdfFile> files = new ArrayList<>();
            Iterator iterator = bookMarks.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                // Every element returned by the query must be a TblBookmark, or the cast throws.
                TblBookmark it = (TblBookmark)element;
                // Only bookmarks whose file still exists
                if(new File(it.getPath()).exists())
                files.add( new PdfFile(
                    it.getPath(), it.getName(), null, it.getDate(), it.getSize(), it.getBookmark()
                )
                );
            }
            // A non-null list goes through b.b and SortedListCallback, while the null case calls
            // the callback directly.
            b.b(asyncContext, new SortedListCallback(files, this.callback));
        } else {
            this.callback.h(null);
        }
        return m_2.a;
    }

    public final DataRepository repository;
    public final l_2<ArrayList<PdfFile>, m_2> callback;


}
