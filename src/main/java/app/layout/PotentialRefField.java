package app.layout;

/**
 * The relationship types of the document-property parts DocumentSaver writes: 1 core
 * (/docProps/core.xml), 2 extended (/docProps/app.xml) and 3 custom (/docProps/custom.xml), in the
 * transitional or the strict form (DocumentSaver makes one per save, strict for format code 2).
 */
public final class PotentialRefField {
    public final boolean isStrict;

    public PotentialRefField(boolean isStrict) {
        this.isStrict = isStrict;
    }

    public String getType(int code) {
        switch (code) {
            // The package-level core-properties type is the same in both forms.
            case 1:
                return "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
            case 2:
                return this.isStrict ? "http://purl.oclc.org/ooxml/officeDocument/relationships/extendedProperties"
                        : "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties";
            case 3:
                return this.isStrict ? "http://purl.oclc.org/ooxml/officeDocument/relationships/customProperties"
                        : "http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties";
            default:
                throw new IllegalArgumentException("Unexpected relationship type code.");
        }
    }
}
