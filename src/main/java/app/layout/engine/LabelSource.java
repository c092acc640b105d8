package app.layout.engine;

/**
 * The source of a chart axis's labels; type says which kind it is (3 category texts, 4 numbers,
 * others formatted by RunFactory.formatValue), as LabelUtil.layoutLabel switches on it.
 */
public abstract class LabelSource {
    public int type;
    /** The labels as one text (category labels are measured for truncation by it). */
    public String text;

    public String getText() {
        return this.text;
    }
}
