/*
 * Stand-in for the office engine's drawn shape (part of the com.wxiwei.office stand-in): the member
 * TextMathUtils uses - its outline.
 */
package com.wxiwei.office.common.shape;

public class AutoShape {
    private Line line = new Line();

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }
}
