/*
 * Reader bound to the DocumentContext that owns it, with a table of short content-type names.
 */
package app.layout;

import app.codec.ContentTypeTable;

public  final  class PropertyHolder extends BaseReader
{

    /**
     * The table is static, so every holder shares one instance.
     */
    public static final ContentTypeTable names = new ContentTypeTable("cs",
        "dm", "lo", "qs");

    public DocumentContext owner;

    /***
     * Constructor method.
     * @param part the owning part
     */
    public PropertyHolder(DocumentContext part)
    {
        this.owner = part;
    }
}
