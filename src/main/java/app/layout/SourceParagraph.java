package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph of a source text shape as LabelUtil.buildPage turns it into a cell: its runs, its
 * paragraph properties (spacing, indents, tab stop, bullet) and its run properties.
 */
public class SourceParagraph {
    public final List<SourceRun> runs = new ArrayList<>();
    public ParagraphProperties properties = new ParagraphProperties();
    public ShapeModel runProperties = new ShapeModel();

    public ParagraphProperties getProperties() {
        return properties;
    }

    public ShapeModel getRunProperties() {
        return runProperties;
    }
}
