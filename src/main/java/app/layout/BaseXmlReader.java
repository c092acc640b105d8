package app.layout;

import app.codec.XmlPullReader;

/**
 * Base of the XML part readers (BaseCodec, PropertyHolder, ContentPartParser): the helpers for what
 * a reader does not read. Only the members the readers' callers show are here.
 */
public abstract class BaseXmlReader {
    /**
     * Notes an element the reader does not know (AxisReader calls it BaseReader.skip); passing over
     * it is the caller's: most follow it with skipCurrent or skip, as ContentPartParser follows
     * reportUnknown with skip, and the rest leave it to the reader's next child step. No file shows
     * where such a note goes, so none is kept.
     */
    public static void skipUnknown(XmlPullReader reader) {
    }

    /** Passes over the element the reader is on, with all it holds: one whose value is not kept. */
    public static void skipValue(XmlPullReader reader) {
        reader.skip();
    }
}
