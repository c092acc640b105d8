package app.layout;

/** The start node of a document view (DocumentView.startNode): TableColumnLayout takes the layout box it holds. */
public class StartNode {
    public LayoutBox layoutBox;

    public LayoutBox getLayoutBox() {
        return this.layoutBox;
    }
}
