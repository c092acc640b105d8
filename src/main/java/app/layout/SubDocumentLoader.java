// Stand-in: the loader of a sub-document of a package, the glossary (MainDocumentLoader makes one with its own reader, settings and value context and the shared services, then reads and finishes it); here nothing is read (neutral results: the glossary left empty).
package app.layout;

import app.codec.XmlDocumentReader;
import app.codec.XmlNode;

public class SubDocumentLoader {
    public XmlDocumentReader documentReader;
    public XmlNode part;
    public GlossaryDocument document;
    public StyleSettings settings;
    public ValueContext valueContext;
    public SheetIndex sheetIndex;
    public SectionContentHandler handler;
    public FunctionRegistry functionRegistry;
    public TextRegistry textRegistry;

    public SubDocumentLoader(XmlDocumentReader documentReader, XmlNode part, GlossaryDocument document, StyleSettings settings, ValueContext valueContext,
                             SheetIndex sheetIndex, SectionContentHandler handler, FunctionRegistry functionRegistry, TextRegistry textRegistry) {
        this.documentReader = documentReader;
        this.part = part;
        this.document = document;
        this.settings = settings;
        this.valueContext = valueContext;
        this.sheetIndex = sheetIndex;
        this.handler = handler;
        this.functionRegistry = functionRegistry;
        this.textRegistry = textRegistry;
    }

    public void read() {
    }

    public void finish() {
    }
}
