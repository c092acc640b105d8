// Stand-in: a master page of an ODF package, whose section holds the page's headers and footers (OdfTextImporter copies them into a section that has none); NONE has an empty section, so nothing is copied.
package app.layout;

public final class OdfMasterPage {
    public static final OdfMasterPage NONE = new OdfMasterPage();

    public final ShapeContainer section = new ShapeContainer(null);

    private OdfMasterPage() {
    }
}
