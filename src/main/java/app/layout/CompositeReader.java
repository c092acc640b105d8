package app.layout;

/**
 * A content reader made of three parts: the reader of body elements, and the handler and parser of the
 * annotations met among them. Subclasses (ContentReader) add no behaviour of their own.
 */
public class CompositeReader {
    public BodyElementReader bodyReader;
    public AnnotationHandler annotationHandler;
    public AnnotationParser annotationParser;

    public CompositeReader(BodyElementReader bodyReader, AnnotationHandler annotationHandler, AnnotationParser annotationParser) {
        this.bodyReader = bodyReader;
        this.annotationHandler = annotationHandler;
        this.annotationParser = annotationParser;
    }
}
