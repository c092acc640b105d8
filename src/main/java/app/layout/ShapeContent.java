// Stand-in: result type of ContainerShape.getContent(), written from its callers: InlineTextBuilder asks
// getAccessor() (a PropertyAccessor; none gives false there), FieldConverter asks isEmpty() (true skips the
// shape and its subtree). No file fills it: no accessor, and not empty, so neither caller changes course.
package app.layout;

public class ShapeContent {
    public PropertyAccessor getAccessor() { return null; }

    public boolean isEmpty() { return false; }
}
