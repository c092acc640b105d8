package app.layout;

/**
 * A text run of a source paragraph as LabelUtil.convertRuns reads it: its run properties, its text
 * and the paragraph that holds it (whose properties give the right-to-left flag the text is split by).
 */
public class SourceTextRun extends SourceRun {
    public ShapeModel runProperties;
    public String text;
    public SourceParagraph owner;

    public ShapeModel getRunProperties() {
        return runProperties;
    }

    public String getText() {
        return text;
    }
}
