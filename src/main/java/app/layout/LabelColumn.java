package app.layout;

import app.codec.DocumentSource;

/**
 * One row of legend entries: the group the entries are added to, the x offset reached so far and
 * the row's packed extent (width, height).
 */
public class LabelColumn {
    public DocumentSource source = new DocumentSource();
    public float offset;
    public long extent;
}
