// Stand-in: the render state a paragraph (ElementContext.renderState) keeps, which ElementNode.invalidateChildren
// invalidates for each paragraph of a row; no file shows what it keeps or reads it, so invalidate has nothing to drop.
package app.layout;

public class ParagraphRenderState {
    public void invalidate() {
    }
}
