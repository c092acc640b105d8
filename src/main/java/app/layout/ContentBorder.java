package app.layout;

/** The border style of a span (Span2.getBorderStyle, PartView.getBorderStyle). */
public class ContentBorder {
    // Stand-in: no file shows when a border style is visible; DrawingWriter2 then draws no border.
    public boolean isVisible() {
        return false;
    }
}
