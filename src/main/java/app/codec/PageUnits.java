package app.codec;

/**
 * The EMF+ units of measure (UnitType: 0 world, 1 display, 2 pixel, 3 point, 4 inch, 5 document,
 * 6 millimeter) in the device's pixels, at the horizontal resolution the EMF+ header gives (dpiX).
 * World and display units are taken as pixels, as on a screen.
 */
public final class PageUnits {
    public int dpiX;

    /** value, given in unit, in pixels. */
    public double convertLength(float value, int unit) {
        switch (unit) {
            case 3:
                return value * this.dpiX / 72.0;
            case 4:
                return value * this.dpiX;
            case 5:
                return value * this.dpiX / 300.0;
            case 6:
                return value * this.dpiX / 25.4;
            default:
                return value;
        }
    }

    /** The rectangle, given in unit, in pixels. */
    public Rectangle convertRect(Rectangle rect, int unit) {
        return new Rectangle((float) convertLength(rect.x, unit), (float) convertLength(rect.y, unit),
                (float) convertLength(rect.width, unit), (float) convertLength(rect.height, unit));
    }
}
