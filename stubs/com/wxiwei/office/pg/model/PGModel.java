/*
 * Stand-in for the office engine's presentation model (part of the com.wxiwei.office stand-in): the
 * slide count of the open presentation.
 */
package com.wxiwei.office.pg.model;

import com.wxiwei.office.system.DocumentPages;

public class PGModel {
    private final DocumentPages document;

    public PGModel(DocumentPages document) {
        this.document = document;
    }

    public int getSlideCount() {
        return document.pages.size();
    }
}
