package app.layout;

/**
 * Reads and writes an object's stored data bytes and text (PropertyAdapter keeps them as shape
 * properties).
 */
public interface ValueAccessor {
    byte[] getData();

    void setData(byte[] data);

    String getText();

    void setText(String text);

    boolean hasData();
}
