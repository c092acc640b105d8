package app.layout;

/**
 * The state of one ODF text export (ContextHolder2 holds it). No file in the build uses a member of it yet;
 * it is a class because the exporters read its fields.
 */
public class OdtExportContext {
}
