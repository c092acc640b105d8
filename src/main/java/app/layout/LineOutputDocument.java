// Stand-in: the document of a LineLayoutOwner as LinePainter.emit reads it: its override of drawn output, none (null), so emit adds the line to the sink unchanged.
package app.layout;

import app.codec.DocumentStream2;

public class LineOutputDocument {
    public static final LineOutputDocument NONE = new LineOutputDocument();

    public OutputOverride getOverride() { return null; }

    /** Replaces a drawn element before it reaches the sink. */
    public interface OutputOverride {
        DocumentStream2 transform(DocumentStream2 output);
    }
}
