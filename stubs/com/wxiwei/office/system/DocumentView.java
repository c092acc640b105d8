/*
 * Stand-in for the office engine's document views (part of the com.wxiwei.office stand-in): a plain
 * scrolling text view that shows the file's name, the current page, the page count and the page's own
 * text as DocumentPages read it. WPView and PGView are this view.
 */
package com.wxiwei.office.system;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.io.File;

public class DocumentView extends TextView {
    private static final String[] UNITS = {"Page", "Sheet", "Slide", "Page"};

    public final DocumentPages document;
    public final String fileName;
    public int currentPage;

    public DocumentView(Context context, DocumentPages document, String path) {
        super(context);
        this.document = document;
        this.fileName = new File(path).getName();
        setPadding(24, 24, 24, 24);
        setTextColor(0xFF212121);
        setMovementMethod(new ScrollingMovementMethod());
        showPage(0);
    }

    public int getPageCount() {
        return document.pages.size();
    }

    public void showPage(int index) {
        String page = document.pages.get(index); // a page that isn't there throws before anything changes
        currentPage = index;
        setText(fileName + "\n" + UNITS[document.kind] + " " + (index + 1) + " of " + getPageCount()
                + "\n\n" + page);
        scrollTo(0, 0);
    }
}
