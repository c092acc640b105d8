/*
 * Stand-in for the office engine's presentation control (part of the com.wxiwei.office stand-in):
 * holds the PGView and answers the action ids the app sends to it.
 */
package com.wxiwei.office.pg.control;

import com.wxiwei.office.pg.view.PGView;
import com.wxiwei.office.system.IControl;

public class PGControl implements IControl {
    public final PGView pgView;

    public PGControl(PGView pgView) {
        this.pgView = pgView;
    }

    @Override
    public void actionEvent(int actionId, Object payload) {
        if (actionId == GOTO_PAGE) {
            pgView.h((Integer) payload, false);
        } else if (actionId == UPDATE_VIEW) {
            pgView.showPage(pgView.currentPage);
        }
    }
}
