// Stand-in: the size property of a text node (TextTreeBuilder casts startNode.findProperty(2) to it), written from that caller: getValue().toFloat() gives the size hint.
package app.layout;

public class SizeProperty {
    // Stand-in: how the value is held is given by no file (neutral: none).
    public Value getValue() {
        return null;
    }

    /** What getValue gives: a value read as a float (TextTreeBuilder: current.sizeHint). */
    public interface Value {
        float toFloat();
    }
}
