package app.layout;

import app.codec.MessageFormatter;
import app.codec.XmlPullReader;

/**
 * Base of the DrawingML part readers (layout, drawing, math, picture, axis, blip effects): the
 * shared ways of passing over a child element that the reader does not take. The report methods
 * only warn, and the caller (or the next nextChild) skips; the skip methods move past the
 * element.
 */
public abstract class BaseReader {

    /** Warns that the current element or attribute is not expected where the reader stands. */
    public static void reportUnexpected(XmlReader reader) {
        reader.reportWarning(0x1000000, 2, MessageFormatter.format("Tag or attribute with name '{0}' is unexpected.", reader.getLocalName()));
    }

    /** Warns of a child whose name the reader's tag table does not hold. */
    public static void reportUnknown(XmlReader reader) {
        reportUnexpected(reader);
    }

    /** Warns of the current element and passes over it. */
    public static void skipUnknown(XmlReader reader) {
        reportUnexpected(reader);
        reader.skip();
    }

    /** Passes over the current element with all it holds. */
    public static void skip(XmlPullReader reader) {
        reader.skip();
    }

    /** Passes over a Choice of an AlternateContent, the Fallback being read in its place. */
    public static void skipChoice(XmlPullReader reader) {
        reader.skip();
    }

    public static void skipElement(XmlPullReader reader) {
        reader.skip();
    }

    // Stand-in: the frame kind a shape tag names (ShapeParser builds its TextFrame with it) is not looked up yet.
    public static int kindOf(String tag) {
        return 0;
    }
}
