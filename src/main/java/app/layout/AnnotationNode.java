package app.layout;

/** The node of a comment (annotation) being read: AnnotationParser takes the current node as one and attaches it to the cell properties' cursor once its content is read. */
public interface AnnotationNode {
    void attach(CellProperties properties, int index);
}
