// Missing class, written from its callers: TableLayout.getPartHeight reads a kind-8 part's height as ((TableGrid) part).getContentWidth(); MarkdownTableNode.addChild casts a type-11 MarkdownNode to it. An interface, because the casts come from two unrelated classes (LayoutNode2, MarkdownNode).
package app.layout;

/** A table grid node: gives its content width (MarkdownNode already has getContentWidth()). */
public interface TableGrid {
    int getContentWidth();
}
