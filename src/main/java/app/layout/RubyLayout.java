// Stand-in: the layout of ruby text for a RubyAligner's host; it lays out nothing here (neutral results: flush does nothing).
package app.layout;

/** The ruby layout a RubyAligner keeps for its host; flush hands the collected text on when no ruby node is inserted. */
public class RubyLayout {
    public NodeCursor host;
    public boolean init;

    public RubyLayout(NodeCursor host, boolean init) {
        this.host = host;
        this.init = init;
    }

    public void flush() {
    }
}
