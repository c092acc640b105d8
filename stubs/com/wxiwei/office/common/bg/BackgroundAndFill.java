/*
 * Stand-in for the office engine's fill description (part of the com.wxiwei.office stand-in): the
 * members TextMathUtils uses - a fill type.
 */
package com.wxiwei.office.common.bg;

public class BackgroundAndFill {
    private byte fillType;

    public byte getFillType() {
        return fillType;
    }

    public void setFillType(byte fillType) {
        this.fillType = fillType;
    }
}
