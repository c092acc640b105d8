package app.codec;

/** An XML document that could not be loaded (DocumentImporter.importXmlText declares it). */
public class XmlLoadException extends Exception {
}
