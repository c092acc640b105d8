package app.layout;

/**
 * Base of the save options of the fixed-page formats (SVG, images, ...): each answers its save
 * format through ChartElement; the settings these formats share join here as their users land.
 */
public abstract class FillProperties extends ChartElement {
}
