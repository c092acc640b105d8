// Stand-in: result type of AlignmentHandlerBase.view, written from its caller SdtPropertyField:87 (handler.view.refresh() after the field's text is put in); no file shows what view the handler holds.
package app.layout;

public final class FieldHostView {
    // Stand-in: no view is held, so there is nothing to refresh.
    public void refresh() {
    }
}
