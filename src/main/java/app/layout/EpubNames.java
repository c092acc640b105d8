package app.layout;

/** File names inside an ePub package. */
public final class EpubNames {
    private EpubNames() {}

    /** The NCX table of contents of a document: "name.ncx" in OEBPS, or its path in the archive when not relative. */
    public static String getNcxFileName(String documentName, boolean relative) {
        String name = documentName + ".ncx";
        return relative ? name : "OEBPS/" + name;
    }
}
