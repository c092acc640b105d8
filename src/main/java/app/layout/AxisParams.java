package app.layout;

/**
 * A chart group that plots against two axes: the primary (category) axis, looked up by the group's
 * property 1 alone, and the secondary (value) axis, looked up by properties 1 and 0.
 */
public interface AxisParams {
    Axis2 getPrimary();

    Axis2 getSecondary();
}
