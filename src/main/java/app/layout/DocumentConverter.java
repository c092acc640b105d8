package app.layout;

import app.codec.OutputTarget;
import app.codec.PackedPoint;

/**
 * Base of a paged-format saver (PdfDocumentWriter): it tells whether it takes a save format, makes the
 * handler the laid-out pages are drawn through, sets itself up from the save request and its output, and
 * hands the writer it built to the page target.
 */
public abstract class DocumentConverter {
    /** The handler the document's pages are drawn through. */
    public abstract LineBuilder createHandler(PlotState context);

    /** Whether this saver takes the save format. */
    public abstract boolean accepts(ChartElement format);

    /** Sets the saver up from the save request and the output. */
    public abstract void initialize(PlotState context, OutputTarget output);

    /** Adds the writer built by initialize to the target. */
    public abstract void writeTo(PackedPoint target);
}
