/*
 * Mutable holder for a named page target, its link annotation, its flags and its parent item.
 */
package app.codec;

public final class PageRef {
    public String name;
    public ItemNode parent;
    public LinkAnnotation settings;
    public int flags;

    public PageRef(String name, LinkAnnotation settings, int flags) {
        this.name = name;
        this.settings = settings;
        this.flags = flags;
    }
}
