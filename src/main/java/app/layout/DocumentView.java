package app.layout;

/**
 * Text is read and written by index; this interface sets no range.
 */
public interface DocumentView {
    boolean isActive();

    void attach(ListItemNode item);

    int getIndex();

    String getLabel();

    String getTitle();

    Document3 getDocument();

    int getCount();

    XmlElementWriter getRange();

    void setTextAt(int i, String text);

    void merge(DocumentView other, TextFormat format);

    String getTextAt(int i);

    void applyFormat(AttributeMap property, boolean value);
}
