package app.layout;

/** What an HTML writer knows of the page layout it writes for (ParagraphBreakWriter writes no page breaks while it suppresses them). */
public interface PageLayoutState {
    boolean suppressesBreaks();
}
