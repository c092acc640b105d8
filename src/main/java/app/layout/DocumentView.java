package app.layout;

/**
 * Text is read and written by index; this interface sets no range.
 */
public interface DocumentView {
    /** The view's start node, whose layout box TableColumnLayout sizes a table by. */
    // Stand-in: an interface holds no field of its own views, so this is one shared constant, not a view's start node;
    // none. TableColumnLayout's constructor, which reads it, would throw at getLayoutBox() once it runs.
    StartNode startNode = null;

    boolean isActive();

    void attach(ListItemNode item);

    int getIndex();

    String getLabel();

    String getTitle();

    BaseDocument getDocument();

    int getCount();

    XmlElementWriter getRange();

    void setTextAt(int i, String text);

    void merge(DocumentView other, TextFormat format);

    String getTextAt(int i);

    void applyFormat(AttributeMap property, boolean value);
}
