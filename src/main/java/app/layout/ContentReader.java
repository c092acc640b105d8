/*
 * Composite reader built from a body reader, annotation handler and parser.
 */
package app.layout;

public final class ContentReader extends CompositeReader
{
    public ContentReader(BodyElementReader b, AnnotationHandler fh, AnnotationParser ap)
    { super(b,fh,ap); }
}
