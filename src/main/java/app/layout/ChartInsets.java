// Result type of ChartProperties.getInsets(), written from LabelUtil.computeShapeBounds (sides[0] to sides[3]: far y, near x, far x, near y; with startX set each side's value is used as a coordinate, otherwise toUnits() widens the section's edges).
package app.layout;

public class ChartInsets {
    public Side[] sides;

    /** One side: its value, and the value in the section's units. */
    public static class Side {
        public float value;

        // Stand-in: no file shows the unit conversion; 0 leaves the caller's edge unchanged.
        public float toUnits() {
            return 0f;
        }
    }
}
