/*
 * Holds one OdtExportContext reference given at construction.
 */
package app.layout;

public final class OdtExportContextHolder {
    public OdtExportContext context;

    public OdtExportContextHolder(OdtExportContext odtExportContext) {
        this.context = odtExportContext;
    }
}
