package app.layout;

/**
 * A chart group drawn in depth that can have a series (depth) axis: getAxis is that axis, null
 * when the group has none.
 */
public interface AxisProvider {
    Axis2 getAxis();
}
