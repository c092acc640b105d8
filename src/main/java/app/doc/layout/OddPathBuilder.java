// Stand-in: the outline builder LabelUtil.buildPaths uses for an odd point count; no file shows how the outlines are built (neutral result: no outlines).
package app.doc.layout;

import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.Label;
import app.codec.Rectangle;

public class OddPathBuilder extends OutlinePathBuilder {
    // Stand-in: no file shows the outlines built.
    @Override
    public Flag[] buildOutlines(DocumentSource data, Rectangle rect, Label[] points, boolean lines) {
        return new Flag[0];
    }
}
