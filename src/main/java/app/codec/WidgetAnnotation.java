/*
 * Serializes a widget annotation's dictionary. writeTo emits the fixed /Type, /Subtype and /P
 * entries, maps the subclass's fieldType() code to a field type, and converts the rectangle using
 * the page height. It then hands off to writeFieldData for subclass-specific entries before
 * closing the dictionary.
 */
package app.codec;

public abstract class WidgetAnnotation extends BaseAnnotation {
    public CellView rect;
    public String fieldName;
    public boolean noPrint;

    public Page page;


    public int flags;

    @Override
    public final void writeTo(PdfWriter t) {
        t.write("<<");
        t.writeName("/Type", "/Annot"); // Type = /Annot indicates this is an annotation dictionary.

        t.writeName("/Subtype", "/Widget"); // Subtype = /Widget indicates this is a widget annotation.

        t.writeName("/P", page.reference());

        // Codes 0 to 3 map to /Btn, /Tx, /Ch and /Sig, and any other code throws
        // IllegalArgumentException.
        int fieldType = fieldType();
        String typeName;
        switch (fieldType) {
            case 0:
                typeName = "/Btn";
                break;
            case 1:
                typeName = "/Tx";
                break;
            case 2:
                typeName = "/Ch";
                break;
            case 3:
                typeName = "/Sig";
                break;
            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
        }

        t.writeName("/FT", typeName);


        t.writeInt("/F", 4);
        // The y value is measured against the page height: with page.height 792 and rect.bottom()
        // 100, the written y is 692.
        t.writeRect("/Rect", new CellView(rect.left, page.height - rect.bottom(), rect.width, rect.height));

        // The result is ORed into the field, so bits stay set across repeated writeTo calls.
        flags |= computeFlags();

        if (flags != 0) {
            t.writeInt("/Ff", flags);
        }

        t.writeText("/T", fieldName);
        writeFieldData(t);
        t.write(">>");
    }

    public abstract int fieldType();

    /**
     * Returns 1 unless noPrint is set, in which case it adds no bits.
     */
    public int computeFlags() {
        if (noPrint) {
            return 0;
        } else {
            return 1;
        }
    }

    public abstract void writeFieldData(PdfWriter t);

    protected WidgetAnnotation() {
        super(null);
    }
}
