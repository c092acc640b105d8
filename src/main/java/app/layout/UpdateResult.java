package app.layout;

/**
 * What a field's update gives back (AlignmentHandlerBase.updateResult): the field it belongs to, and execute, which
 * puts the result into the document. SdtPropertyField prints a value, ErrorResult an error message; SuccessResult
 * stands for a result the update already wrote in place (TocField's table, DocumentImporter's included part).
 */
public abstract class UpdateResult {
    public AlignmentHandlerBase handler;

    protected UpdateResult(AlignmentHandlerBase handler) {
        this.handler = handler;
    }

    public abstract void execute();
}
