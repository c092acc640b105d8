package app.layout;

import app.codec.ByteAccumulator;
import app.codec.MarkupWriter;
import app.layout.util.ConfiguredEncoding;

/**
 * An XML file of an ePub package written into memory (UTF-8 without a byte order mark, indented);
 * finish closes it and makes content, the file under its path in the archive.
 */
public class XmlWriterBase extends MarkupWriter {
    public final String path;
    public final String documentName;
    public final PlotState saveContext;
    public final ByteAccumulator buffer;
    public ZipFileEntry content;

    public XmlWriterBase(String path, String documentName, PlotState saveContext) {
        this(new ByteAccumulator(0), path, documentName, saveContext);
    }

    private XmlWriterBase(ByteAccumulator buffer, String path, String documentName, PlotState saveContext) {
        super(buffer, new ConfiguredEncoding(false), true);
        this.buffer = buffer;
        this.path = path;
        this.documentName = documentName;
        this.saveContext = saveContext;
    }

    /**
     * The document's language as a language tag (dc:language, the NCX xml:lang): the language of the
     * document's default run format (key 380), as the PDF writer takes the document's language from
     * the default run properties; null for an id with no tag.
     */
    public final String getLanguage() {
        return LocaleTable.languageCode(this.saveContext.context.styles.defaultRunFormat.getLanguageId(), true);
    }

    /** The XML declaration. */
    public final void writeStartDocument() {
        flush();
    }

    public final void writeDocType(String name, String publicId, String systemId) {
        writeRawText("<!DOCTYPE " + name + " PUBLIC \"" + publicId + "\" \"" + systemId + "\">");
    }

    public final void writeStartElement(String name) {
        startElement(name);
    }

    public final void writeEndElement(boolean hasContent) {
        endElement(hasContent);
    }

    public final void writeIntAttribute(String name, int value) {
        writeAttribute(name, Integer.toString(value));
    }

    /** &lt;meta name="name" content="content"/&gt; */
    public final void writeMeta(String name, String content) {
        startElement("meta");
        writeAttribute("name", name);
        writeAttribute("content", content);
        endElement(false);
    }

    /** The element with the text in a &lt;text&gt; child, as NCX labels hold it. */
    public final void writeTextElement(String name, String text) {
        startElement(name);
        startElement("text");
        writeText(text);
        endElement(true);
        endElement(true);
    }

    /** The element holding the text (written even when the text is empty). */
    public final void writeElementString(String name, String text) {
        writeElementValue(name, text);
    }

    public final void writeElementWithAttribute(String name, String attribute, String attributeValue, String text) {
        startElement(name);
        writeAttribute(attribute, attributeValue);
        writeText(text);
        endElement(true);
    }

    /**
     * Opens the element with the attributes of the name/value pairs whose value has text and leaves
     * it open for the caller to end; when no value has text nothing is written and false returned.
     */
    public final boolean startElementWithAttributes(String name, String... namesAndValues) {
        boolean any = false;
        for (int i = 1; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i] != null && !namesAndValues[i].isEmpty()) any = true;
        }
        if (!any) return false;
        startElement(name);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null && !namesAndValues[i + 1].isEmpty()) writeAttribute(namesAndValues[i], namesAndValues[i + 1]);
        }
        return true;
    }

    /** Closes what is open and keeps the bytes as content. */
    public final void finish() {
        close();
        content = new ZipFileEntry(path, buffer.toArray());
    }
}
