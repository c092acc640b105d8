package app.layout;

/**
 * A story element that carries its own properties (LayoutEngine reads props as ChartProperties: the
 * font size of a type-2 block's node, and the plot/axis widths of a section's node or of the story
 * element itself, which it casts to ModelNode).
 */
public abstract class ModelNode extends StoryElement {
    public ChartProperties props;
}
