package app.layout;

/** A run of a source paragraph as LabelUtil.buildPage converts it: a shape item whose run properties give the font size. */
public class SourceRun extends ShapeItem {
    public PropertySet2 getProperties() {
        return properties;
    }
}
