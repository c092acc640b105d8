/*
 * Declares a store that maps names to shapes, styles and raw bytes. It also exposes its reader,
 * document and named indexes, resolves names and carries a modified flag.
 */
package app.layout;

public interface DocumentStore {

    ShapePropertyMap getStyle(String lastPathSegment);

    boolean isEmpty();

    void clear();

    XmlReader getReader();

    BaseDocument getDocument();

    NamedIndex getNamedIndex(String style);

    String resolveName(String path);

    void setModified(boolean modified);

    boolean isRegistered(Shape boxIterator);

    Shape getShape(String name);

    byte[] getBytes(String name);

    boolean contains(String name);

    void removeShape(Shape boxIterator);

    void putShape(String name, Shape boxIterator);

    void putStyle(String name, ShapePropertyMap style);
}
