/*
 * Stand-in for the office engine's main control (com.wxiwei.office.system.MainControl): opens a file
 * into the given frame - a PGView under a PGControl for presentations, a WPView under a WPControl for
 * everything else, both plain text views of the file's own text through Apache POI (DocumentPages) -
 * and hands the app's action ids on to that control. A file it can't read shows a message instead and
 * leaves appControl null.
 */
package com.wxiwei.office.system;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wxiwei.office.pg.control.PGControl;
import com.wxiwei.office.pg.view.PGView;
import com.wxiwei.office.wp.control.WPControl;
import com.wxiwei.office.wp.view.WPView;

public class MainControl {
    private final Activity activity;
    private final ViewGroup frame;
    public IControl appControl;

    public MainControl(Activity activity, ViewGroup frame) {
        this.activity = activity;
        this.frame = frame;
    }

    public void openFile(String path) {
        frame.removeAllViews();
        appControl = null;
        try {
            DocumentPages document = DocumentPages.read(path);
            if (document.kind == DocumentPages.SLIDE) {
                PGView view = new PGView(activity, document, path);
                appControl = new PGControl(view);
                frame.addView(view);
            } else {
                WPView view = new WPView(activity, document, path);
                appControl = new WPControl(view);
                frame.addView(view);
            }
        } catch (Exception e) {
            TextView message = new TextView(activity);
            message.setText("Cannot open this file");
            frame.addView(message);
        }
    }

    public void actionEvent(int actionId, Object payload) {
        if (appControl != null) {
            appControl.actionEvent(actionId, payload);
        }
    }
}
