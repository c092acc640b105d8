/*
 * Stand-in for the office engine's control interface (part of the com.wxiwei.office stand-in): what
 * MainControl.appControl holds, a WPControl or a PGControl, each answering the action ids the app sends.
 */
package com.wxiwei.office.system;

public interface IControl {
    /** Goes to the page (or slide) whose 0-based index is the Integer payload. */
    int GOTO_PAGE = 805306370;
    /** Lays the current page out anew; the view shows it with the page count. */
    int UPDATE_VIEW = 536870942;

    void actionEvent(int actionId, Object payload);
}
