/*
 * Declares namespace lookup, name resolution, setting an element context and getting the root
 * layout.
 */
package app.codec;

public interface NamespaceResolver {
    String getNamespaceURI(String prefix);

    int resolveName(String prefix, String localName, String namespaceUri, String qualifiedName);

    void setContext(DrawingTreeElement element);

    public Layout getRootNode();
}
