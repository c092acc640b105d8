package app.layout;

/** A run of a source paragraph that LabelUtil.convertRuns turns into one node as a whole: its run properties and its text. */
public class SourcePlainRun extends SourceRun {
    public ShapeModel runProperties;
    public String text;

    public ShapeModel getRunProperties() {
        return runProperties;
    }

    public String getText() {
        return text;
    }
}
