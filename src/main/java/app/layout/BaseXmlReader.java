package app.layout;

import app.codec.XmlPullReader;

/**
 * Base of the XML part readers (BaseCodec, PropertyHolder, ContentPartParser): the helpers that
 * pass over what a reader does not read. Only the members the readers' callers show are here.
 */
public abstract class BaseXmlReader {
    /** Passes over the element the reader is on, with all it holds: one the reader does not know. */
    public static void skipUnknown(XmlPullReader reader) {
        reader.skip();
    }

    /** Passes over the element the reader is on, with all it holds: one whose value is not kept. */
    public static void skipValue(XmlPullReader reader) {
        reader.skip();
    }
}
