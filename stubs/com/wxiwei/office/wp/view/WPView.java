/*
 * Stand-in for the office engine's word-processing view (part of the com.wxiwei.office stand-in): the
 * plain DocumentView showing Word documents, sheets and text files page by page.
 */
package com.wxiwei.office.wp.view;

import android.content.Context;

import com.wxiwei.office.system.DocumentPages;
import com.wxiwei.office.system.DocumentView;

public class WPView extends DocumentView {
    public WPView(Context context, DocumentPages document, String path) {
        super(context, document, path);
    }
}
