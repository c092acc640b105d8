package app.layout;

/** The span of a picture bullet's image (RunLayoutNode adds one for a level with a picture bullet): a drawing node's span (LayoutNode5) made for the cloned image shape. */
public class ZeroSpan extends LayoutNode5 {
    public ZeroSpan(Shape image) {
        super(image);
    }
}
