// Result type of DocumentStyles.part, written from its caller FragmentWalker: the theme's package part, whose data stream is read from the start and replaced by the copied override's bytes.
package app.layout;

import app.codec.OutputSink;

public class StylesPart {
    /** The part's bytes (FragmentWalker seeks it to 0 and reads it, or sets a ByteAccumulator). */
    public OutputSink data;
}
