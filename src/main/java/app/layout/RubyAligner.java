package app.layout;

import app.codec.ContentTypeTable;

/**
 * Collects ruby text and maps the "ruby-align" style to an alignment code.
 */
public final class RubyAligner {

    public static final ContentTypeTable ALIGN_VALUES = new ContentTypeTable(
            "left", "auto", "center", "line-edge", "right", "distribute-letter",
            "distribute-space");

    public NodeCursor host;

    public RubyLayout rubyLayout;

    public boolean dirty;

    public RubyState state;

    /**
     * Inserts a ruby node when both run lists have content; otherwise lets
     * the layout handle the text.
     */
    public final void submit() {
        // A ruby node needs both base runs and ruby runs. If either list is empty, nothing is
        // inserted and the text goes through rubyLayout.flush() instead.
        if (this.state.baseRuns.getCount() > 0 && this.state.textRuns.getCount() > 0) {
            final NodeCursor dw = this.host;
            final InlineNode t = new TextChunk(dw.stru, "",
                    dw.getCurrentRunContainerAttrs());
            // The inserted node has empty text. The collected runs travel in the RubyState stored
            // under property 885.
            t.properties.set(885, this.state);
            this.host.insertNode(t);
        } else
            this.rubyLayout.flush();
    }

    /**
     * Instantiates a new ruby aligner.
     *
     * @param host
     *            the host
     * @param style
     *            the style
     * @param init
     *            the init
     */
    public RubyAligner(final NodeCursor host, final DeclarationBlock style,
            final boolean init) {
        super();
        this.host = host;
        this.rubyLayout = new RubyLayout(host, init);
        this.dirty = false;
        this.state = new RubyState();

        // This works by position in ALIGN_VALUES. "left" gives 3; "auto", "center" and "line-edge"
        // give 0; "right" gives 4; "distribute-letter" gives 1. "distribute-space" and any other
        // index fall to 2.
        switch (RubyAligner.ALIGN_VALUES.indexOf(style.getString("ruby-align"))) {
        case 0:
            this.state.alignment = 3;
            break;
        case 1:
        case 2:
        case 3:
            this.state.alignment = 0;
            break;
        case 4:
            this.state.alignment = 4;
            break;
        case 5:
            this.state.alignment = 1;
            break;
        default:
            this.state.alignment = 2;
            break;
        }
    }
}
