// Result type of StrategyRegistry.getDefaults(), written from its caller (DataLabel:209/216/222): the shape and
// paragraph properties a data label's text starts from. Stand-in: no file sets them, so both stay null.
package app.layout;

public final class LabelTextDefaults {
    public PropertySet2 shapeModel;
    public ParagraphProperties paragraph;
}
