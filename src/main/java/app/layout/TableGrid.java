// Missing class, written from its callers: TableLayout.getPartHeight reads a kind-8 part's height as ((TableGrid) part).getContentWidth(); MarkdownTableNode.addChild casts a type-11 TextNode3 to it. An interface, because the casts come from two unrelated classes (LayoutNode2, TextNode3).
package app.layout;

/** A table grid node: gives its content width (TextNode3 already has getContentWidth()). */
public interface TableGrid {
    int getContentWidth();
}
