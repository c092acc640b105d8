/*
 * Starts with an offsetY of zero and a scaleX of 1.
 */
package app.layout;

public class ScaledOffset extends TransformBase {
    public double offsetY = 0.0;
    public double scaleX = 1.0;

    public ScaledOffset() {
    }
}
