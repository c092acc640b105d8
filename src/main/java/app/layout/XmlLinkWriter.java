/*
 * Writes ODF link elements through the export context's XML writer; title, description and style
 * are kept alongside for callers.
 */
package app.layout;

public final class XmlLinkWriter {
    public String title;
    public String description;
    public LinkStyle style;
    public OdtExportContext context;

    /**
     * Attributes are written in fixed order: the href, then simple type, embed show, onLoad
     * actuate, and the class id. The element is then closed by writing raw "/>" markup, so nothing
     * can be nested inside it.
     */
    public final void writeEmbeddedLink(String element, String href, String classId) {
        OdfXmlWriter writer = this.context.writer;
        writer.startElement(element);
        writer.writeAttribute("xlink:href", href);
        writer.writeAttribute("xlink:type", "simple");
        writer.writeAttribute("xlink:show", "embed");
        writer.writeAttribute("xlink:actuate", "onLoad");
        writer.writeAttribute("draw:class-id", classId);
        writer.writeMarkup("/>", false);
    }

    public XmlLinkWriter(OdtExportContext odtExportContext) {
        this.context = odtExportContext;
    }
}
