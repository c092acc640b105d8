package app.layout;

/** The base of the VML element importers; each lists the attribute names it handles. */
public abstract class VmlImporterBase {
}
