package app.layout;

/**
 * Holds one export context, stored as given with no null check.
 */
public final class ContextHolder2 {
    public OdtExportContext context;

    public ContextHolder2(OdtExportContext odtExportContext) {
        this.context = odtExportContext;
    }
}
