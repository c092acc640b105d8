package app.layout;

/**
 * The result of an update that wrote its result into the document itself (TocField.updateResult after buildTable,
 * DocumentImporter after inserting the included part): nothing is left to put in.
 */
public final class SuccessResult extends UpdateResult {
    public SuccessResult(AlignmentHandlerBase handler) {
        super(handler);
    }

    @Override
    public final void execute() {
    }
}
