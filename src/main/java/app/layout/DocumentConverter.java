package app.layout;

import app.codec.OutputTarget;
import app.codec.PackedPoint;

/**
 * Base of a paged-format saver (PdfDocumentWriter): it tells whether it takes a save format, makes the
 * handler the laid-out pages are drawn through, sets itself up from the save request and its output, and
 * hands the writer it built to the page target.
 */
public abstract class DocumentConverter implements FormatSaver {
    // Stand-in: the save EditRange calls for this format. It sets the saver up on the state (initialize: the writer of
    // state.drawer), makes the handler (createHandler must run before finish, which renders through the renderer it
    // keeps) and finishes the file, whose result is the save's. No OutputTarget is made by any file (its only reader
    // keeps it), so none is passed; drawing the laid-out pages through the handler and the page hand-off (writeTo)
    // are not shown and not done.
    @Override
    public SaveResult save(PlotState state) {
        initialize(state, null);
        createHandler(state);
        return finish();
    }

    /** Writes the file's objects, cross-reference section and trailer and tells what was written. */
    public abstract SaveResult finish();

    /** The handler the document's pages are drawn through. */
    public abstract LineBuilder createHandler(PlotState context);

    /** Whether this saver takes the save format. */
    public abstract boolean accepts(SaveOptionsBase format);

    /** Sets the saver up from the save request and the output. */
    public abstract void initialize(PlotState context, OutputTarget output);

    /** Adds the writer built by initialize to the target. */
    public abstract void writeTo(PackedPoint target);
}
