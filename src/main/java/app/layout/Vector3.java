/*
 * Plain holder for three double coordinates x, y and z.
 */
package app.layout;

public final class Vector3 {
    public double x;
    public double y;
    public double z;
}
