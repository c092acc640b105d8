// Stand-in: result type of TextBlock.getParent(), written from its caller (DataLabel:214 lets the chart's default
// label shape apply when the block's parent has its shape properties enabled).
package app.layout;

public final class TextBlockParent {
    // Stand-in: no file gives the parent's shape properties.
    public TextBlockParentProperties getProperties() {
        return null;
    }
}
