package app.layout;

import app.codec.OutputSink;
import app.codec.XmlPullReader;

/** Reads an XML part of an OpenDocument package by local names, passing over blank text. */
public class OdfXmlReader extends XmlPullReader {
    public OdfXmlReader(OutputSink stream) {
        super(stream, true);
    }
}
