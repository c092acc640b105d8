package app.layout;

import app.codec.OutputTarget;
import app.codec.PackedPoint;

/**
 * Base of a paged-format saver (PdfDocumentWriter): it tells whether it takes a save format, makes the
 * handler the laid-out pages are drawn through, sets itself up from the save request and its output, and
 * hands the writer it built to the page target.
 */
public abstract class DocumentConverter implements FormatSaver {
    // Stand-in: the save EditRange calls for this format; the run that calls initialize with the output, draws the pages through createHandler and hands the writer on with writeTo is not shown, so it writes nothing and gives null, as the other FormatSaver stand-ins (FixedWriter, ImageWriter) do.
    @Override
    public SaveResult save(PlotState state) {
        return null;
    }

    /** The handler the document's pages are drawn through. */
    public abstract LineBuilder createHandler(PlotState context);

    /** Whether this saver takes the save format. */
    public abstract boolean accepts(ChartElement format);

    /** Sets the saver up from the save request and the output. */
    public abstract void initialize(PlotState context, OutputTarget output);

    /** Adds the writer built by initialize to the target. */
    public abstract void writeTo(PackedPoint target);
}
