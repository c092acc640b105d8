/*
 * Maps a stored dash code onto a StrokeStyle pen, and provides copying, equality and hashing based
 * on that single code.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.StrokeStyle;

public final class DashStyle extends LineProperty {
    /**
     * Dash patterns given as alternating dash and gap lengths, shared by every instance.
     */
    public static float[] DASH_DOT = {4.0F, 3.0F, 1.0F, 3.0F};
    public static float[] DASH = {4.0F, 3.0F};
    public static float[] SYS_DOT = {1.0F, 3.0F};
    public static float[] LG_DASH_DOT_DOT = {8.0F, 3.0F, 1.0F, 3.0F, 1.0F, 3.0F};
    public static float[] LG_DASH_DOT = {8.0F, 3.0F, 1.0F, 3.0F};
    public static float[] LG_DASH = {8.0F, 3.0F};
    public int dashStyle = 0;

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final LineProperty copy() {
        // The copy carries over only the dash code.
        DashStyle ds = new DashStyle();
        ds.dashStyle = this.dashStyle;
        return ds;
    }

    @Override
    public final void applyTo(StrokeStyle pen) {
        // Codes 0 to 4 pass through as the pen's own dash style, codes 5 to 10 select one of the
        // custom arrays, and any other code throws IllegalArgumentException.
        switch (this.dashStyle) {
            case 0:
                pen.setDashStyle(0);
                break;
            case 1:
                pen.setDashStyle(1);
                break;
            case 2:
                pen.setDashStyle(2);
                break;
            case 3:
                pen.setDashStyle(3);
                break;
            case 4:
                pen.setDashStyle(4);
                break;
            case 5:
                pen.setDashArray(SYS_DOT);
                break;
            case 6:
                pen.setDashArray(DASH);
                break;
            case 7:
                pen.setDashArray(LG_DASH);
                break;
            case 8:
                pen.setDashArray(DASH_DOT);
                break;
            case 9:
                pen.setDashArray(LG_DASH_DOT);
                break;
            case 10:
                pen.setDashArray(LG_DASH_DOT_DOT);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!BitArrays.equalsDeep(this, other)) {
            return false;
        } else {
            DashStyle ds = (DashStyle)other;
            return ds.dashStyle == this.dashStyle;
        }
    }

    @Override
    public final int hashCode() {
        // Equal codes give equal hashes; for example, code 6 hashes to 7.
        return this.dashStyle ^ 1;
    }
}
