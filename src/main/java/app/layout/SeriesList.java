package app.layout;

/**
 * The shapes (node type 18) anywhere in a story, in document order (EditRange.updateFields walks a header's or
 * footer's shapes with it).
 */
public class SeriesList extends ChildList<ContainerShape> {
    public SeriesList(ParentNode story) {
        super(story, 18, true);
    }
}
