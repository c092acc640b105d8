/*
 * Stand-in for the office engine's shape outline (part of the com.wxiwei.office stand-in): the
 * outline of an AutoShape with its fill, as TextMathUtils reads it.
 */
package com.wxiwei.office.common.shape;

import com.wxiwei.office.common.bg.BackgroundAndFill;

public class Line {
    private BackgroundAndFill backgroundAndFill = new BackgroundAndFill();

    public BackgroundAndFill getBackgroundAndFill() {
        return backgroundAndFill;
    }

    public void setBackgroundAndFill(BackgroundAndFill backgroundAndFill) {
        this.backgroundAndFill = backgroundAndFill;
    }
}
