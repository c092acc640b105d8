package app.layout;

/**
 * The headers and footers (node type 4) of a section.
 */
public class HeaderFooterList extends ChildList<ListItemNode> {
    public HeaderFooterList(ParentNode section) {
        super(section, 4, false);
    }

    /** Adds a header or footer to the section, after its other children. */
    public void add(DocumentNode node) {
        this.container.appendChild(node);
    }
}
