package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DrawingML text model TextFrameLayout draws: a shape's text body as laid out into
 * lines of runs, with its placed area and its body properties (margins, anchor, wrapping, fit,
 * rotation). Building it is the DrawingML text layouter - a whole engine, larger than its callers -
 * so this stand-in holds an empty body: no lines, empty properties, a default area. The laid-out
 * body has no name in the callers (they only call getContent()); here it is SectionLayout.Content.
 */
public class SectionLayout {
    public ChartArea area = new ChartArea();
    public Content content = new Content();

    public ChartArea getArea() {
        return this.area;
    }

    public Content getContent() {
        return this.content;
    }

    public SectionLayout copy() {
        SectionLayout copy = new SectionLayout();
        copy.area = this.area.copy();
        // The body is copied too: callers change the copy's properties and keep the original's.
        copy.content.lines.addAll(this.content.lines);
        copy.content.settings = this.content.settings.copy();
        return copy;
    }

    /** The laid-out text body: its lines and its body properties. */
    public static class Content {
        public List<TextLine> lines = new ArrayList<>();
        public PropertyContainer settings = new PropertyContainer();

        public List<TextLine> getLines() {
            return this.lines;
        }

        public PropertyContainer getSettings() {
            return this.settings;
        }
    }
}
