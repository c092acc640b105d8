package app.layout;

import app.codec.OutputSink;

/**
 * The load format of an OpenDocument package: 60 a text document, 61 a text template, 255 any other
 * (or unknown) media type.
 */
public final class OdfFormats {
    private OdfFormats() {
    }

    public static int fromMimeType(String mimeType) {
        String type = mimeType == null ? "" : mimeType.trim();
        if ("application/vnd.oasis.opendocument.text".equals(type)) {
            return 60;
        }
        if ("application/vnd.oasis.opendocument.text-template".equals(type)) {
            return 61;
        }
        return 255;
    }

    /** The media type of the package root ("/") in META-INF/manifest.xml, read from the sink's position. */
    public static int fromManifest(OutputSink manifest) {
        OdfXmlReader xml = new OdfXmlReader(manifest);
        while (xml.nextChild("manifest", 0)) {
            if ("file-entry".equals(xml.elementName()) && "/".equals(xml.attribute("full-path", ""))) {
                return fromMimeType(xml.attribute("media-type", ""));
            }
            xml.skip();
        }
        return 255;
    }
}
