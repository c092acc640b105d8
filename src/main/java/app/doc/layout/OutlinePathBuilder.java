// Stand-in: the common supertype of EvenPathBuilder and OddPathBuilder (LabelUtil.buildPaths picks one by the parity of the point count and calls buildOutlines on it).
package app.doc.layout;

import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.Label;
import app.codec.Rectangle;

public abstract class OutlinePathBuilder {
    public abstract Flag[] buildOutlines(DocumentSource data, Rectangle rect, Label[] points, boolean lines);
}
