/*
 * Switches a shape's box between its stored and its on-screen orientation. Angles within 45
 * degrees of 90 or 270 count as vertical; for those, width and height swap and the position is
 * recomputed from both sizes with TextMathUtils.divideSubtractAdd. applyBounds does this when
 * writing to a shape, and rotate does the same on a RectBounds read from one.
 */
package app.layout;

import app.util.calc.TextMathUtils;

public final class RectBounds
{
    public double x0;
    public double y1;
    public double x1;
    public double y0;

    /**
     * The second argument goes to y1 and the fourth to y0. fromShape passes left, top, width and
     * height, so x0 and y1 hold the position and x1 and y0 hold the size.
     */
    public RectBounds(double x0, double y0, double x1, double y1)
    {
        this.x0 = x0;
        this.y1 = y0;
        this.x1 = x1;
        this.y0 = y1;
    }

    public static boolean isVerticalAngle(double angle) {
        // The angle is reduced into 0 to 360, so -90 becomes 270 and counts as vertical. NaN or
        // infinite angles fail every range and throw.
        angle %= 360.0D;

        if(angle < 0.0D) {
            angle += 360.0D;
        }

        if(angle >= 0.0D && angle < 45.0D) {
            return false;
        } else if(angle >= 45.0D && angle < 135.0D) {
            return true;
        } else if(angle >= 135.0D && angle < 225.0D) {
            return false;
        } else if(angle >= 225.0D && angle < 315.0D) {
            return true;
        } else if(angle >= 315.0D) {
            return false;
        } else {
            throw new IllegalStateException("Unexpected angle.");
        }
    }

    public static void applyBounds(final Shape shape, double x, double y, double w, double h)
    {
        double outX;
        double outY;
        double outW;
        double outH;

        if(isVerticalAngle(shape.getRotationAngle())) {
            outX = TextMathUtils.divideSubtractAdd(w, h, 2.0, x);
            outY = TextMathUtils.divideSubtractAdd(h, w, 2.0, y);
            outW = h;
            outH = w;
        } else {
            outX = x;
            outY = y;
            outW = w;
            outH = h;
        }

        shape.setLeft(outX);
        shape.setTop(outY);
        shape.setWidthOnly(outW);
        shape.setHeightOnly(outH);
    }

    public static void setBoundsFromCorners(Shape shape, double x0, double x1, double y0, double y1)
    {
        double ax0;
        double ax1;

        if(x0 > x1) {
            ax0 = x1;
            ax1 = x0;
        } else {
            ax0 = x0;
            ax1 = x1;
        }

        double ay0;
        double ay1;

        if(y0 > y1) {
            ay0 = y1;
            ay1 = y0;
        } else {
            ay0 = y0;
            ay1 = y1;
        }

        // The corners are ordered first and every value is divided by 20: x0 400 and x1 200 give
        // left 10 and width 10.
        applyBounds(shape, ax0 / 20.0, ay0 / 20.0, (ax1 - ax0) / 20.0, (ay1 - ay0) / 20.0);
    }

    public static RectBounds fromShape(Shape shape)
    {
        RectBounds rect = new RectBounds(shape.getLeft(), shape.getTop(), shape.getWidth(), shape.getHeight());

        if(isVerticalAngle(shape.getRotationAngle())) {
            rect.rotate();
        }

        return rect;
    }

    public final void rotate()
    {
        double nx0 = TextMathUtils.divideSubtractAdd(x1, y0, 2.0, x0);
        double ny1 = TextMathUtils.divideSubtractAdd(y0, x1, 2.0, y1);
        double nx1 = y0;
        double ny0 = x1;

        x0 = nx0;
        y1 = ny1;
        x1 = nx1;
        y0 = ny0;
    }
}
