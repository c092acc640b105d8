package app.layout;

/**
 * A line break item of a shape's text (LabelUtil.convertRuns turns it into a line break node with
 * its run properties).
 */
public class LongUtils extends ShapeItem {
    public ShapeModel runProperties;

    public ShapeModel getRunProperties() {
        return this.runProperties;
    }
}
