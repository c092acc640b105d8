package app.layout;

import app.codec.XmlPullReader;

/**
 * Base of the XML part readers (BaseCodec, PropertyHolder, ContentPartParser): the helpers for what
 * a reader does not read. Only the members the readers' callers show are here.
 */
public abstract class BaseXmlReader {
    /**
     * Notes an element the reader does not know; the caller passes over it itself (skipCurrent or
     * skip follows every call, as ContentPartParser's reportUnknown is followed by skip). No file
     * shows where such a note goes, so none is kept.
     */
    public static void skipUnknown(XmlPullReader reader) {
    }

    /** Passes over the element the reader is on, with all it holds: one whose value is not kept. */
    public static void skipValue(XmlPullReader reader) {
        reader.skip();
    }
}
