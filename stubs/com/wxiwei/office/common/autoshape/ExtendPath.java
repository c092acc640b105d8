/*
 * Stand-in for the office engine's shape path (part of the com.wxiwei.office stand-in): a path with
 * its outline and fill, the members TextMathUtils sets.
 */
package com.wxiwei.office.common.autoshape;

import android.graphics.Path;

import com.wxiwei.office.common.bg.BackgroundAndFill;
import com.wxiwei.office.common.shape.Line;

public class ExtendPath {
    public Path path;
    public Line line;
    public BackgroundAndFill backgroundAndFill;

    public void setPath(Path path) {
        this.path = path;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public void setBackgroundAndFill(BackgroundAndFill backgroundAndFill) {
        this.backgroundAndFill = backgroundAndFill;
    }
}
