package app.layout;

import app.codec.NameTree;
import java.util.Map;

/**
 * Stand-in for the document layouter (LayoutContext3): the context every layout tree hangs from
 * (LayoutNode, NodeWriter, Part.getLayoutContext). Its real work - laying out the body, header and
 * footer stories into sections and pages - is a whole layout engine, larger than all its callers, so
 * this stand-in only carries the members the callers use, with plain results (null, false, nothing
 * done). Members whose types no file gives (getBodyLayout, getHeaderLayout, getFooterLayout, getRoot,
 * getSectionSink, addSeparator, getRegistry, callbacks, reportedWarnings) are left out.
 */
public class LayoutContext3 {
    /** The document being laid out (LayoutContext2 builds the layouter for it). */
    public EditRange document;
    /** The layout options LayoutContext2 hands over. */
    public ShapeStyle2 shapeStyle;
    /** The options the layout runs with (EditRange, Span2). */
    public ShapeStyle2 options;
    /** The context Span2 builds once for text effects and keeps here. */
    public ContextAccessor contextCache;
    /** The footnote and endnote stories; EditRange adds their separators when set. */
    public Object footnotes;
    public Object endnotes;

    public LayoutContext3(EditRange document) {
        this.document = document;
    }

    public ShapeStyle2 getOptions() {
        return this.options;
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

    public boolean isMeasuring() {
        return false;
    }

    public void finishLayout() {
    }
}
