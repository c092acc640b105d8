/*
 * Stand-in for the office engine's presentation view (part of the com.wxiwei.office stand-in): the
 * plain DocumentView showing a presentation slide by slide, with its PGModel.
 */
package com.wxiwei.office.pg.view;

import android.content.Context;

import com.wxiwei.office.pg.model.PGModel;
import com.wxiwei.office.system.DocumentPages;
import com.wxiwei.office.system.DocumentView;

public class PGView extends DocumentView {
    public final PGModel pgModel;

    public PGView(Context context, DocumentPages document, String path) {
        super(context, document, path);
        this.pgModel = new PGModel(document);
    }

    /** Shows the slide at this 0-based index (the app calls it with false for its second argument). */
    public void h(int index, boolean flag) {
        showPage(index);
    }
}
