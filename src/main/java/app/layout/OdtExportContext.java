package app.layout;

/**
 * The state of one ODF text export (ContextHolder2 holds it): the XML writer the exporters write to
 * and the flags and counters they read and set.
 */
public class OdtExportContext {
    public XmlWriter2 writer;

    public int exportMode;

    public boolean insideBlock;
    public boolean suppressed;

    /** Field content is skipped (OdfFieldExporter turns it off to add a merge field's cached result). */
    public boolean skipFields;

    public boolean inHyperlink;

    /** The number of the next form control (draw:control "control{n}"). */
    public int fieldIndex;

    public int indexOffset;

    public boolean hasDatabase;
    public boolean hasMailMerge;
}
