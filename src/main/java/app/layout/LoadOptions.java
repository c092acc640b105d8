package app.layout;

/**
 * The options a document is loaded with. LabelUtil (the default content of an image content
 * control) makes one, sets loadFormat = 20 and hands it to the document it loads from a resource
 * stream. Its other members come when the files that use them land.
 */
public final class LoadOptions {
    /** The format the stream is read as (LabelUtil sets 20 before loading). */
    public int loadFormat;
}
