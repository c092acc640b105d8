package app.codec;

public final class WordPackageUtil {
    private WordPackageUtil() {
    }

    // Writes the zipped package's "/[Content_Types].xml", from which OoxmlPackage takes each part's content type back
    // (a flat package keeps a part's content type on the part itself, so this is for save formats 20-23 alone): an
    // ECMA-376 Part 2 Types element with an Override for each part. flag is not used: no file
    // shows what it changes.
    public static void update(OoxmlPackage ooxmlPackage, boolean flag) {
        java.util.ArrayList<XmlNode> parts = new java.util.ArrayList<>();
        for (XmlNode part : ooxmlPackage.parts) parts.add(part);
        XmlNode types = ooxmlPackage.createPart(null, "/[Content_Types].xml", null, null);
        MarkupWriter w = new MarkupWriter(types.stream, CodePageEncoding.getUtf8(), false);
        w.startElement("Types");
        w.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/content-types");
        for (XmlNode part : parts) {
            w.startElement("Override");
            w.writeAttribute("PartName", part.partName);
            w.writeAttribute("ContentType", part.contentType);
            w.endElement(true);
        }
        w.close();
    }
}
