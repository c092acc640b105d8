// Stand-in: result type of ContentItem.getRunProperties(), written from its caller (DataLabel:246 applies the
// paragraph's text properties to each run of a label's copied text block).
package app.layout;

public final class ItemRunProperties {
    // Stand-in: no file gives an item's run properties; the run keeps its own.
    public void applyProps(PropertySet2 props) {
    }
}
