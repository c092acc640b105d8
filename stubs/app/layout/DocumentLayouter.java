package app.layout;

import app.codec.NameTree;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the document layouter (DocumentLayouter): the context every layout tree hangs from
 * (LayoutNode, NodeWriter, Part.getLayoutContext). Its real work - laying out the body, header and
 * footer stories into sections and pages - is a whole layout engine, larger than all its callers, so
 * this stand-in only carries the members the callers use, with plain results (null, false, nothing
 * done). The layout root (getRoot, as Part.getRoot gives it) and the body, header and footer layouts
 * are layout roots (LayoutNode): DocumentLayout walks their children as it walks a header part's
 * Part.getRoot(). callbacks (a LayoutCallbacks) is kept as set; null until set. Two helpers the callers use without naming their types are nested here: Registry (line-break
 * runs) and WarningSet (warnings already reported).
 */
public class DocumentLayouter {
    /** The document being laid out (DocumentLayout builds the layouter for it). */
    public EditRange document;
    /** The layout options DocumentLayout hands over: the options the layout runs with (EditRange, Span2). */
    public ShapeStyle2 shapeStyle;
    /** The context Span2 builds once for text effects and keeps here. */
    public ContextAccessor contextCache;
    /** The footnote and endnote stories; EditRange adds their separators when set. */
    public Object footnotes;
    public Object endnotes;

    /** The warnings already reported in this layout: each message is reported once (HyphenatedLineWrapper). */
    public WarningSet reportedWarnings = new WarningSet();

    public DocumentLayouter(EditRange document) {
        this.document = document;
    }

    public ShapeStyle2 getOptions() {
        return this.shapeStyle;
    }

    public MapRegistry getMetrics() {
        return null;
    }

    public NameTree<Span2> getResources() {
        return null;
    }

    public Map<Object, Object> getBoxMap() {
        return null;
    }

    /** The root of the built layout, whose sections EditRange walks; none in this stand-in. */
    public LayoutNode getRoot() {
        return null;
    }

    /** The laid-out body story; none in this stand-in. */
    public LayoutNode getBodyLayout() {
        return null;
    }

    public LayoutNode getHeaderLayout() {
        return null;
    }

    public LayoutNode getFooterLayout() {
        return null;
    }

    public boolean isMeasuring() {
        return false;
    }

    public void finishLayout() {
    }

    public Registry getRegistry() {
        return new Registry();
    }

    /** A set of warning messages, keyed by their text. */
    public static class WarningSet {
        public final Map<String, Boolean> entries = new HashMap<>();

        public void add(String message) {
            this.entries.put(message, Boolean.TRUE);
        }
    }

    /** The line-break runs (DashRun) of the laid-out boxes, as BoxLayout registers and replaces them. */
    public static class Registry {
        public void add(DashRun run) {
        }

        public void update(int index, Span2 replaced, DashRun run) {
        }

        public void flush() {
        }
    }

    // Stand-in: the section sink the layout builds pages from (EditRange feeds it the converted nodes) is not written.
    public SectionSink getSectionSink() { return null; }

    // Stand-in: the footnote/endnote separator (EditRange: kind, code, character) is not added by this stand-in.
    public void addSeparator(EditRange document, SectionSink sink, int kind, int code, char character) { }

    // Callbacks of the layout run (HyphenatedLineWrapper reads callbacks.warningCallback); null until set.
    public LayoutCallbacks callbacks;
}
