// Stand-in: no file makes a host of this kind or sets its part factory; RunFactory2.resolveParent, the story under it, is its only reader.
package app.layout;

/**
 * The layout node that owns a story (StoryElement.getSpan reads its owner as a LayoutNode) and makes
 * the story's parts through its part factory (RunFactory2 asks it for the story's first part).
 */
public abstract class StoryHost extends LayoutNode {
    public PartFactory partFactory;

    public StoryHost(DocumentLayouter ctx) {
        super(ctx);
    }
}
