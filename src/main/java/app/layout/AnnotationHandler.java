/*
 * Consumes elements whose name is the single entry of ANNOTATION_KEY and returns false for any
 * other name. readAnnotation turns the element's author, date and type into a LayoutStyle stored
 * on the layout state. processContent walks the annotation's nested content and passes each
 * content element, with the parsed properties, to the schema's contentReader. processContent needs
 * handler to be set first. Elements without an id are consumed with no effect.
 */
package app.layout;

import app.codec.ContentTypeTable;
import java.util.Objects;

public final class AnnotationHandler extends ReaderHandler
{
    public static final ContentTypeTable ANNOTATION_KEY = new ContentTypeTable("annotation");

    public AnnotationSchema handler;

    public AnnotationHandler(RunPropertiesParser declareDeferred, ReaderOptions readerOptions) {
        super(declareDeferred, readerOptions);
    }

    @Override
    public final boolean processContent(String source, ReadContext context, Layout state, TextFormat output) {
        // Only index 0 is handled, and every other result returns false.
        int document = ANNOTATION_KEY.matchIndex(source);

        if (document != 0) {
            return false;
        }

        AnnotationSchema schema = this.handler;
        Objects.requireNonNull(schema);
        XmlReader reader = context.getReader();
        CommentProperties properties = new CommentProperties(reader);

        if (properties.hasId()) {
            // Annotation types other than TYPES entry 7 are skipped whole, so the reader moves
            // past them.
            if (AnnotationSchema.TYPES.matchIndex(properties.type) != 7) {
                context.skipElement(properties.type);
            } else {
                // Children not named like TYPES entry 8, and below them entry 9, are skipped, so
                // only those nested elements reach the content reader.
                while (reader.nextChild("annotation", 0)) {
                    if (AnnotationSchema.TYPES.matchIndex(reader.getName()) != 8) {
                        reader.skip();
                        continue;
                    }

                    while (reader.nextChild("content", 0)) {
                        if (AnnotationSchema.TYPES.matchIndex(reader.getName()) != 9) {
                            reader.skip();
                            continue;
                        }

                        schema.contentReader.read(context, state, output, properties);
                    }
                }
            }
        }

        return true;
    }

    @Override
    public final boolean readAnnotation(String source, XmlReader output, Layout state) {
        int value = ANNOTATION_KEY.matchIndex(source);

        if (value != 0) {
            return false;
        }

        ContentTypeTable types = AnnotationSchema.TYPES;

        CommentProperties properties = new CommentProperties(output);

        if (properties.hasId()) {
            LayoutStyle prop = new LayoutStyle();
            prop.author = properties.author;
            prop.date = properties.date;

            int type = types.matchIndex(properties.type);

            // Type 4 marks the style sticky, and type 6 applies the original text as overrides.
            // Any other type reports an error and returns true without storing a style.
            switch(type) {
                case 4:
                    prop.sticky = true;
                    break;
                case 6:
                    AnnotationUtils.applyText(prop, properties.original);
                    prop.hasOverrides = true;
                    break;
                default:
                    output.reportError(0x01000000, 13, "Unexpected annotation type.");

                    return true;
            }

            state.addProperty(1125, prop);
        }

        return true;
    }
}
