/*
 * Stand-in for the office engine's word-processing control (part of the com.wxiwei.office stand-in):
 * holds the WPView and answers the action ids the app sends to it.
 */
package com.wxiwei.office.wp.control;

import com.wxiwei.office.system.IControl;
import com.wxiwei.office.wp.view.WPView;

public class WPControl implements IControl {
    public final WPView wpView;

    public WPControl(WPView wpView) {
        this.wpView = wpView;
    }

    @Override
    public void actionEvent(int actionId, Object payload) {
        if (actionId == GOTO_PAGE) {
            wpView.showPage((Integer) payload);
        } else if (actionId == UPDATE_VIEW) {
            wpView.showPage(wpView.currentPage);
        }
    }
}
