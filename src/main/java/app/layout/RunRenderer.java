package app.layout;

/**
 * The run properties writer RunWriter.writeRunStart calls (the one subclass of RunPropertiesWriter, which is abstract):
 * render takes writeMathRunProperties' arguments in its order (format, store, inParagraphProperties, view), the write
 * context being the view, and writes the run's m:rPr and w:rPr inside the w:r/m:r RunWriter opened.
 */
public final class RunRenderer extends RunPropertiesWriter {
    private static final RunRenderer INSTANCE = new RunRenderer();

    private RunRenderer() {
    }

    public static RunRenderer getInstance() {
        return INSTANCE;
    }

    // Stand-in as to the store: the run node would serve as the IndexedStore; TextNode is not one here, so none is passed (no toggle reads it).
    public void render(TextFormat format, TextNode props, boolean flag, WriteContext context) {
        writeMathRunProperties(format, null, flag, context);
    }

    // Stand-in: a math break's m:brk (the math run's Numbering) is not shown; nothing written.
    @Override
    public void writeExtraProperties(Numbering properties, XmlElementWriter writer) {
    }

    // Stand-in: when the part writer takes math runs' m:rPr is not shown (XmlWriter.isMathMode is false); none.
    @Override
    public boolean supportsMathRuns(DocumentView view) {
        return false;
    }
}
