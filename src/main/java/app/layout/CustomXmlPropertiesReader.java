package app.layout;

import app.codec.OutputSink;
import app.codec.XmlPullReader;

/**
 * Reads the properties part of a custom XML part (ds:datastoreItem, as LabelUtil.writeDataStore writes
 * it) for MainDocumentLoader: its ds:itemID becomes the custom XML part's id. The part keeps only its id
 * and its XML, so the schema references the item lists are not kept.
 */
public final class CustomXmlPropertiesReader {

    public static void read(OutputSink stream, XmlPart part, DocumentLogger logger) {
        XmlPullReader reader = new XmlPullReader(stream, true);
        reader.moveToContent();
        part.id = reader.getAttribute("itemID", part.id);
    }
}
