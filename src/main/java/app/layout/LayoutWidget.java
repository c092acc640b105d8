package app.layout;

/** A widget laid out in blocks (BlockArrayBuilder gives each one a WidgetBlock). No file uses a member of it yet. */
public interface LayoutWidget {
}
