/*
 * Maps an (x, y) pair to Math.atan2(y, x), passed through GeometryUtil.convertAngle.
 */
package app.layout;

import app.codec.GeometryUtil;

public final class AngleFunction implements DoubleCombiner {

    @Override
    public final double apply(double x, double y) {
        return GeometryUtil.convertAngle(Math.atan2(y, x));
    }
}
