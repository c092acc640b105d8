package app.codec;

import java.util.ArrayList;

/**
 * The document's interactive form (/AcroForm): /Fields lists the form's fields, each a widget annotation
 * carrying its field entries. Nothing here keeps fieldCount in step with formFields.
 */
public final class AcroForm extends PdfObject {
    public int fieldCount = 0;

    public ObjectMap<FieldNode> fieldIndex = new ObjectMap<>(0);
    public ArrayList<WidgetAnnotation> formFields = new ArrayList<>();
    public ObjectMap<PageRef> annotIndex = new ObjectMap<>(0);

    public AcroForm(DocumentContext context) {
        super(context);
    }

    @Override
    public void writeTo(PdfWriter writer) {
        StringBuilder fields = new StringBuilder("[");
        for (WidgetAnnotation field : formFields) {
            fields.append(fields.length() > 1 ? " " : "").append(field.getReference());
        }
        writer.write("<<");
        writer.writeEntry("/Fields", fields.append("]").toString());
        writer.write(">>");
    }
}
